/*
 * Shows a drawable in an ImageView whose single Matrix is fitted to the view on measure, zoomed by
 * pinch and panned by one finger. init installs two handlers: a ScaleGestureDetector whose
 * ScaleListener scales the matrix about a pivot and clamps zoom into minZoom..maxZoom, and a
 * PinchImageTouchListener built with this view. The static helpers expose touchMode, the detector,
 * the two points and the matrix to code outside the class. dragTo runs applyDrag, which pans only
 * while touchMode is 1. onMeasure sets contentWidth/contentHeight to the fitted image size, so
 * scale counts zoom on top of that fit.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.AppUtils;
import unnamed.PinchImageTouchListener;

/**
 * @Description:双指缩放和单指拖动的ImageView
 */
public class TouchPinchImageView extends ImageView {

    private static final String TAG = TouchPinchImageView.class.getSimpleName();

    /**
     * Gesture state: applyDrag acts only while it is 1, and onScaleBegin sets it to 2.
     */
    private int touchMode = 0;

    /**
     * Each drag step is measured from this point, which applyDrag then overwrites with the new
     * finger position.
     */
    private PointF lastPoint = new PointF();

    private PointF startPoint = new PointF();

    private Matrix matrix;

    private float minZoom = 1f;

    private float maxZoom = 2f;

    /**
     * Zoom relative to the fitted size from onMeasure; the image occupies contentWidth * scale by
     * contentHeight * scale on screen.
     */
    private float scale = 1;

    private float[] matrixValues;

    private ScaleGestureDetector scaleDetector;

    /**
     * Field initializers run after the ImageView constructor returns, so getContext() is usable
     * here, and both screen sizes are set before init reads screenWidth.
     */
    private int screenWidth = AppUtils.getScreenWidth(getContext());

    private int screenHeight = AppUtils.getScreenHeight(getContext());

    private int lastHeight;

    private int lastWidth;

    private int viewWidth, viewHeight;

    protected float contentWidth, contentHeight;

    /**
     * Height of the vertical pan band in computeDeltaY, capped there by screenHeight; init sets it
     * to screenWidth.
     */
    private int limitY;

    private Context context;

    /**
     * Top edge of that pan band; computeDeltaY keeps the image relative to
     * topMaskHeight..topMaskHeight + limitHeight.
     */
    private float topMaskHeight;

    /**
     * Returns the value it stores, so a caller can assign and test the mode in one expression.
     */
    public static int setTouchMode(TouchPinchImageView touchPinchImageView, int touchMode) {
        touchPinchImageView.touchMode = touchMode;
        return touchMode;
    }

    public static ScaleGestureDetector getScaleDetector(TouchPinchImageView touchPinchImageView) {
        return touchPinchImageView.scaleDetector;
    }

    public static void dragTo(TouchPinchImageView touchPinchImageView, PointF pointF) {
        touchPinchImageView.applyDrag(pointF);
    }

    public static PointF getLastPoint(TouchPinchImageView touchPinchImageView) {
        return touchPinchImageView.lastPoint;
    }

    public static PointF getStartPoint(TouchPinchImageView touchPinchImageView) {
        return touchPinchImageView.startPoint;
    }

    public static Matrix getMatrix(TouchPinchImageView touchPinchImageView) {
        return touchPinchImageView.matrix;
    }


    public TouchPinchImageView(Context context) {
        super(context);
        init(context);

    }

    public TouchPinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // MATRIX makes ImageView draw with the image matrix instead of fitting the image itself,
        // so onMeasure does the fitting by hand.
        setScaleType(ImageView.ScaleType.MATRIX);
        limitY = screenWidth;

        setOnTouchListener(new PinchImageTouchListener(this));

    }

    /**
     * Pans by the finger's movement since lastPoint, after computeDeltaX and computeDeltaY have
     * cut or replaced it to keep the image in bounds. lastPoint is updated even when a step is
     * cut, so movement held back is not applied later.
     */
    private void applyDrag(final PointF pointF) {
        if (touchMode == 1) {

            float deltaX = pointF.x - lastPoint.x;
            float deltaY = pointF.y - lastPoint.y;
            float scaleX = contentWidth * scale;
            float scaleY = contentHeight * scale;
            deltaX = computeDeltaX(deltaX, scaleX);
            deltaY = computeDeltaY(deltaY, scaleY);
            matrix.postTranslate(deltaX, deltaY);
            lastPoint.set(pointF.x, pointF.y);

        }
    }


    /**
     * Zoom that shrinks the larger content side to the shorter screen side, or 1 if it already
     * fits. Example: content 1440x900 on a 1080x1920 screen gives 1080 / 1440 = 0.75.
     */
    private float getMinZoom() {
        float minHeight = Math.min(screenHeight, screenWidth);
        float zoom = 1;
        if (Math.max(contentHeight, contentWidth) > minHeight) {
            zoom = minHeight / Math.max(contentHeight, contentWidth);
        }

        return zoom;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public void setScale(float zoom) {
        this.scale = zoom;
    }

    public void setTopMaskHeight(int height) {
        this.topMaskHeight = height;
    }


    /**
     * Moves the matrix by the correction clampOffset returns on each axis, measured against the
     * view size rather than the screen limits used while dragging.
     */
    private void fixTranslation() {
        matrix.getValues(matrixValues);

        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = clampOffset(transX, viewWidth, contentWidth * scale);
        float fixTransY = clampOffset(transY, viewHeight, contentHeight * scale);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }


    /**
     * Returns the shift that brings offset into the allowed range, or 0 if it is already inside.
     * Content no larger than the view must stay within it (0..view - content); larger content must
     * cover it (view - content..0). Example: view 1000, content 1200, offset 50 gives range
     * -200..0 and result -50.
     */
    private float clampOffset(float offset, float viewSize, float contentSize) {
        float minTrans, maxTrans, result = 0;

        if (contentSize <= viewSize) {
            maxTrans = viewSize - contentSize;
            minTrans = 0;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (offset < minTrans)
            result = -offset + minTrans;
        else if (offset > maxTrans)
            result = -offset + maxTrans;
        return result;
    }

    /**
     * Content narrower than the shorter screen side stays inside 0..limitWidth, and wider content
     * must cover that span. A move pushing further out returns 0, an image already out is snapped
     * back by the needed shift, and otherwise deltaX passes through. Example: limit 1080, width
     * 800, x = -20, deltaX = 10 returns 20.
     */
    private float computeDeltaX(float deltaX, float scaleX) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float limitWidth = Math.min(screenHeight, screenWidth);
        Log.d(TAG, "delta x is: " + deltaX);
        if (scaleX <= limitWidth) {
            if (x < 0 && deltaX < 0) {
                return 0;
            } else if (x + scaleX > limitWidth && deltaX > 0) {
                return 0;
            } else if (x < 0) {
                return -x;
            } else if (x + scaleX > limitWidth) {
                return limitWidth - (x+scaleX);
            }
        }

        if (scaleX > limitWidth) {
            if (x + scaleX < limitWidth && deltaX < 0) {
                return 0;
            } else if (x > 0 && deltaX > 0) {
                return 0;
            } else if (x + scaleX < limitWidth) {
                return limitWidth - (x + scaleX);
            } else if (x > 0) {
                return -x;
            }
        }

        Log.d(TAG, "delta x is: " + deltaX);

        return deltaX;
    }


    /**
     * Same rules as computeDeltaX, applied to the band topMaskHeight..topMaskHeight + limitHeight.
     */
    private float computeDeltaY(float deltaY, float scaleY) {
        matrix.getValues(matrixValues);
        float y = matrixValues[Matrix.MTRANS_Y];
        float limitHeight = Math.min(screenHeight, limitY);
        Log.d(TAG, "delta y is: " + deltaY);
        if (scaleY <= limitHeight) {
            if (y < topMaskHeight && deltaY < 0) {
                return 0;
            } else if (y + scaleY > topMaskHeight + limitHeight && deltaY > 0) {
                return 0;
            } else if (y < topMaskHeight) {
                return topMaskHeight - y;
            } else if (y + scaleY > topMaskHeight + limitHeight) {
                return topMaskHeight + limitHeight - (y + scaleY);
            }
        }

        if (scaleY > limitHeight) {
            if (y > topMaskHeight && deltaY > 0) {
                return 0;
            } else if (y + scaleY < topMaskHeight + limitHeight && deltaY < 0) {
                return 0;
            } else if (y > topMaskHeight) {
                return topMaskHeight - y;
            } else if (y + scaleY < topMaskHeight + limitHeight) {
                return topMaskHeight + limitHeight - (y + scaleY);
            }
        }

        Log.d(TAG, "delta y is: " + deltaY);
        return deltaY;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "onMeasure");
        // The size is recorded first, so the fit runs once per new non-zero size; a zero size
        // means layout is not done yet and is skipped.
        if ((lastWidth != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            lastHeight = viewHeight;
            lastWidth = viewWidth;
            Log.d(TAG, "saveScale is: " + scale);
            // Refits only while not zoomed; otherwise only fixTranslation runs and the user's zoom
            // is kept.
            if (scale == 1) {
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                    return;

                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();
                Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                // Fit-inside factor, the smaller ratio. Example: view 1080x1920 and bitmap
                // 500x1000 give 2.16 and 1.92, so 1.92, content 960x1920 and transX 60. This local
                // shadows the field, which stays 1.
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);

                float redundantYSpace = viewHeight - (scale * bmHeight);
                float redundantXSpace = viewWidth - (scale * bmWidth);
                float transY = redundantYSpace / 2;
                float transX = redundantXSpace / 2;
                // shift the centered image up by half of 57dp
                matrix.postTranslate(transX, transY - AppUtils.dpToPx(getContext(), 57.0F) / 2);
                // Equals the fit factor times the bitmap size, since transX and transY are half
                // the spare space.
                contentWidth = viewWidth - 2 * transX;
                contentHeight = viewHeight - 2 * transY;
                // Recomputed from the new content size, replacing any value passed to setMinZoom.
                minZoom = getMinZoom();
                setImageMatrix(matrix);
            }
            fixTranslation();
        }

    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            setTouchMode(TouchPinchImageView.this, 2);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // The accumulated scale is clamped to minZoom..maxZoom and scaleFactor is reset so the
            // matrix lands exactly on the bound. Example: scale 1.8 and factor 1.25 give 2.25,
            // clamped to 2 with factor 2 / 1.8 ≈ 1.11.
            float origScale = scale;
            scale *= scaleFactor;
            if (scale > maxZoom) {
                scale = maxZoom;
                scaleFactor = maxZoom / origScale;
            } else if (scale < minZoom) {
                scale = minZoom;
                scaleFactor = minZoom / origScale;
            }

            // While the content fits the view on either axis it scales about the view center; once
            // it overflows both, it scales about the pinch focus.
            if (contentWidth * scale <= viewWidth || contentHeight * scale <= viewHeight)
                getMatrix(TouchPinchImageView.this).postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            else
                getMatrix(TouchPinchImageView.this).postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            // Scaling about a pivot can move the content out of range, so the offset is corrected
            // immediately after.
            fixTranslation();
            return true;

        }
    }


}
