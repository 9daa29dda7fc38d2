/*
 * Draws a circular playback progress ring: a full light circle as the track, with a colored arc
 * over it whose sweep is the progress value in degrees, starting at twelve o'clock. Paints and the
 * arc rectangle are created lazily on the first draw and kept. setProgress stores the value and
 * asks for a redraw.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.AppUtils;

public class PlayProgressView extends View {
    /**
     * Sweep angle in degrees, passed straight to drawArc, so 360 is a full ring; it is not a 0 to
     * 1 fraction.
     */
    private float progress = 0;
    private Paint circlePaint;
    private RectF progressBounds;
    private Paint progressPaint;

    public PlayProgressView(Context context) {
        this(context, null);
    }

    public PlayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        // The vertical center is taken from the width, so the ring is laid out for a square view.
        // For a 200 px wide view where 5 dp is 10 px, the center is (100, 100) and the radius is
        // 90.
        int centerY = centerX;
        int radius = centerX - AppUtils.dpToPx(getContext(), 5.0F);
        canvas.drawCircle(centerX, centerY, radius, getCirclePaint());

        Paint paint = getProgressPaint();
        // Starting at -90 degrees puts the arc's start at the top, and a positive sweep runs
        // clockwise, so a progress of 90 fills up to three o'clock.
        canvas.drawArc(getProgressBounds(centerX, radius), -90,
                progress,
                false, paint);
    }

    private Paint getCirclePaint() {
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(getResources().getColor(R.color.white_3));
            circlePaint.setStyle(Paint.Style.STROKE);
            // Both paints stroke at 6 dp around the same radius, so the arc lies exactly over the
            // track circle.
            circlePaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 6.0F));
        }

        return circlePaint;
    }

    private RectF getProgressBounds(int centerX, int radius) {
        // The rectangle is built from the first draw's center and radius and reused on every later
        // draw until the size changes.
        if (progressBounds == null) {
            progressBounds = new RectF();
            progressBounds.left = centerX - radius;
            progressBounds.top = centerX - radius;
            progressBounds.right = centerX + radius;
            progressBounds.bottom = centerX + radius;
        }
        return progressBounds;
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next draw builds the arc's rectangle again from the new size.
        progressBounds = null;
    }

    private Paint getProgressPaint() {
        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(getResources().getColor(R.color.progress_color));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 6.0F));
        }

        return progressPaint;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
