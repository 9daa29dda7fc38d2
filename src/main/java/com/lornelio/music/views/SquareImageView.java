/*
 * Remote image view that is always as tall as it is wide, whatever height its parent offers.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SquareImageView extends RemoteDraweeView {

    public SquareImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height copies the measured width, e.g. 320 px wide gives 320 x 320; the height spec from
        // the parent is discarded.
        int height = width;
        setMeasuredDimension(width, height);
    }
}
