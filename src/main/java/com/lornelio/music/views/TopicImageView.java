/*
 * Remote image view whose height follows from its measured width at a fixed ratio of 0.466.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class TopicImageView extends RemoteDraweeView {
    public TopicImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public TopicImageView(Context context) {
        super(context);
    }

    public TopicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The product is truncated toward zero: a 1080 px width gives 503.28, so the view is 503
        // px high.
        int height = (int)(width * 0.466);
        setMeasuredDimension(width, height);
    }
}
