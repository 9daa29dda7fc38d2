/*
 * Remote image view sized to a height of 0.32 times its measured width.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class TopicListImageView extends RemoteDraweeView {
    public TopicListImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public TopicListImageView(Context context) {
        super(context);
    }

    public TopicListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cast truncates: 1080 px wide gives 345.6, so 345 px high; the parent's height spec
        // is ignored.
        int height = (int)(width * 0.32);
        setMeasuredDimension(width, height);
    }
}
