/*
 * Draws an audio clip as bars, one pixel column per bar, from the per-frame gains of a SoundFile.
 * setSoundFile reads the sample rate and frame size and calls loadGains. loadGains derives a gain
 * scale, floor and range, and sets the clip's total pixel width and its pixels per frame. onDraw
 * draws the columns from offset onward, and getScaledGain chooses each column's gain by pixel
 * density. Touches go first to a GestureDetector with a WaveformFlingListener; those it does not
 * consume reach the WaveformListener as down, move and up calls.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.AppUtils;
import unnamed.SoundFile;
import unnamed.WaveformFlingListener;

/**
 * @Description: 声音波形图
 */
public class WaveformView extends View {

    public static final String TAG = WaveformView.class.getSimpleName();

    /**
     * onDrawComplete fires at the end of every onDraw that has a sound file.
     */
    public interface WaveformListener {

        public void onTouchStart(float x);

        public void onTouchMove(float x);

        public void onTouchEnd();

        public void onSeek(float x);

        public void onDrawComplete();

    }

    /**
     * Total clip width in pixels per zoom level; loadGains fills only level 0.
     */
    protected int[] frameOffsets;

    /**
     * First clip pixel shown at the left edge; a negative value leaves that many columns blank.
     */
    protected int offset;

    /**
     * Gain floor from loadGains, subtracted in normalizedGain before dividing by gainRange.
     */
    protected float gainOffset;

    public WaveformListener listener;

    protected int start;

    protected int end;

    protected int sampleRate;

    protected int samplesPerFrame;

    /**
     * Pixels per frame per zoom level, set by loadGains.
     */
    protected float[] frameScales;

    protected float scaleFactor;

    protected boolean ready;

    protected Paint paint;

    protected GestureDetector gestureDetector;

    protected int zoomLevel = 0;

    protected int pixelStep;

    protected float gainScale;

    protected float gainRange;

    protected int playbackPosition;

    protected SoundFile soundFile;

    protected int centerOffset;

    public WaveformView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        setFocusable(false);

        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(getResources().getColor(R.color.waveform_selected));

        gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));

        soundFile = null;
        frameOffsets = null;
        offset = 0;
        playbackPosition = -1;
        start = 0;
        end = 0;
        scaleFactor = 1f;
        ready = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The gesture detector sees each event first. Only events it leaves unconsumed reach the
        // listener, and true is always returned so the view keeps receiving the gesture.
        if (!gestureDetector.onTouchEvent(event))
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null)
                        listener.onTouchStart(event.getX());
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null)
                        listener.onTouchEnd();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (listener != null)
                        listener.onTouchMove(event.getX());
                    break;
                default:
                    break;
            }

        return true;

    }

    public boolean isSoundLoaded() {
        return soundFile != null;
    }

    /**
     * Must run before onDraw can draw or any conversion can read frameScales; it rebuilds all gain
     * normalization for the new file.
     */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        sampleRate = this.soundFile.getSampleRate();
        samplesPerFrame = this.soundFile.getSamplesPerFrame();
        Log.d(TAG, " mSampleRate is: " + sampleRate + " mSamplesPerFrame is: " + samplesPerFrame);
        loadGains();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * loadGains builds one-element arrays and resets this to 0, so 0 is the only level they can
     * index.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * frameOffsets is null until setSoundFile has run.
     */
    public int getFrameOffset() {
        return frameOffsets[zoomLevel];
    }

    /**
     * Converts seconds to frames, rounding by adding 0.5 before truncation. Example: 44100 Hz,
     * 1152 samples per frame and 2 s give 76.56 + 0.5, so 77.
     */
    public int secondsToPixels(double seconds) {
        double z = 1.0 * seconds * sampleRate / samplesPerFrame + 0.5;
        return (int) z;
    }

    /**
     * Inverse mapping that subtracts 0.5 instead of rounding; loadGains passes a frame count here
     * to get the clip's duration.
     */
    public double pixelsToSeconds(int pixels) {
        double z = (pixels - 0.5) * samplesPerFrame / sampleRate;
        return z;
    }

    /**
     * Like secondsToPixels, but multiplied by the pixels per frame of the current zoom level.
     */
    public int secondsToZoomedPixels(double seconds) {
        double frameScale = frameScales[this.zoomLevel];
        double z = frameScale * seconds * sampleRate / samplesPerFrame + 0.5;
        return (int) z;
    }

    /**
     * Seconds covered by the given pixels at the current zoom; onDraw passes 1 to get seconds per
     * pixel.
     */
    public double zoomedPixelsToSeconds(int pixels) {
        double frameScale = frameScales[this.zoomLevel];
        double s = (double) pixels * (double) samplesPerFrame / (frameScale * sampleRate);
        return s;
    }

    /**
     * Same conversion in milliseconds, rounded by adding 0.5.
     */
    public int pixelsToMillisecs(int pixels) {
        double frameScale = frameScales[this.zoomLevel];
        double z = pixels * (1000.0 * samplesPerFrame) / (frameScale * sampleRate) + 0.5;
        return (int) z;
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    protected void drawVerticalLine(Canvas canvas, int x, int top, int bottom, Paint paint) {
        canvas.drawLine(x, top, x, bottom, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (soundFile == null) {
            return;
        }

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int startOffset = offset;
        // Columns from offset to the clip end, capped at the view width so drawing stops at
        // whichever comes first.
        int widthInFrames = frameOffsets[zoomLevel] - startOffset;
        int axisY = measuredHeight / 2;
        int maxFrames = measuredWidth;
        if (widthInFrames > measuredWidth) {
            widthInFrames = maxFrames;
        }

        double z = zoomedPixelsToSeconds(1);
        double time = offset * z;
        int timeInPixels = (int) time;

        double pixelInSeconds = 1.0;
        int n = 1;
        while (pixelInSeconds / z < 50) {
            pixelInSeconds = 5 * n;
            n++;
        }

        int axisTimeInPixels = (int) (time / pixelInSeconds);
        // Column i shows clip pixel i + startOffset.
        for (int i = 0; i < widthInFrames; i++) {
            int xOffset = i + startOffset;
            time += z;
            if ((int) time != timeInPixels) {
                timeInPixels = (int) time;

            }

            if (xOffset >= 0) {
                drawWaveformBar(canvas, i, startOffset, measuredHeight, axisY, paint);
            }
        }

        if (listener != null) {
            listener.onDrawComplete();
        }

    }

    /**
     * The bar grows up from the bottom edge; because the gain is clamped to 0..1, a bar reaches at
     * most 80% of the height.
     */
    protected void drawWaveformBar(Canvas canvas, int x, int startOffset, int measuredHeight, int axisY, Paint paint) {
        float gain = getScaledGain(frameScales[zoomLevel], x + startOffset);
        int lineHeight = (int) (gain * getMeasuredHeight() * 0.8);
        drawVerticalLine(canvas, x, measuredHeight, measuredHeight - lineHeight, paint);
    }

    /**
     * Three-frame moving average, using two frames at either end, or the frame alone if only one
     * exists. An offset past the end uses the last frame, and a width of zero or less gives 0.
     * Example: gains 10, 20, 40 give 23.33 at index 1, 15 at 0, and 30 at 2 or beyond.
     */
    protected float averageGain(int offset, int width, int[] gains) {
        float totalGain = 0;
        if (width <= 0) {
            return totalGain;
        }

        int index = Math.min(offset, width - 1);

        if (width < 2) {
            totalGain = gains[index];
        } else {
            if (index == 0)
                totalGain = gains[0] / 2.0f + gains[1] / 2.0f;
            else if (index == width - 1)
                totalGain = gains[width - 2] / 2.0f + gains[width - 1] / 2.0f;
            else
                totalGain = gains[index - 1] / 3.0f + gains[index] / 3.0f + gains[index + 1] / 3.0f;
        }
        return totalGain;
    }

    /**
     * Maps the smoothed gain into 0..1 between the floor and ceiling from loadGains. Example:
     * average 100, scale 1, offset 20 and range 160 give 0.5; anything at or below 20 gives 0.
     */
    protected float normalizedGain(int offset, int width, int[] gains, float gainScale, float gainOffset, float gainRange) {
        float gain = averageGain(offset, width, gains) * gainScale;
        gain -= gainOffset;
        gain /= gainRange;

        if (gain < 0)
            gain = 0;

        if (gain > 1)
            gain = 1;

        return gain;
    }

    protected void loadGains() {
        int frameWidth = soundFile.getNumFrames();
        // Starting at 1 means gainScale is reduced only if some smoothed gain exceeds 255, and
        // then it maps that peak to 255.
        float maxGain = 1;
        for (int i = 0; i < frameWidth; i++) {
            float gain = averageGain(i, frameWidth, soundFile.getFrameGains());
            if (gain > maxGain) {
                maxGain = gain;
            }
        }

        gainScale = 1f;
        if (maxGain > 255) {
            gainScale = 255 / maxGain;
        }

        // One bin per level 0..255 of the scaled and clamped gains.
        int[] histogram = new int[256];
        float histogramMax = 0f;
        for (int i = 0; i < frameWidth; i++) {
            int gain = (int) (averageGain(i, frameWidth, soundFile.getFrameGains()) * gainScale);
            if (gain < 0)
                gain = 0;
            if (gain > 255)
                gain = 255;
            if (gain > histogramMax)
                histogramMax = gain;

            histogram[gain]++;
        }

        gainOffset = 0;
        int sum = 0;
        // Floor: steps up from level 0 until the bins passed hold frameWidth / 20 frames, about
        // the quietest 5%, and ends one past the last bin added. With fewer than 20 frames the
        // target is 0, so the floor stays 0.
        while (gainOffset < 255 && sum < frameWidth / 20) {
            sum += histogram[(int) gainOffset];
            gainOffset++;
        }

        sum = 0;
        // Ceiling: steps down from the loudest level until about the loudest 1% are passed,
        // stopping once it reaches 2. Example: 1000 frames give targets of 50 for the floor and 10
        // here.
        while (histogramMax > 2 && sum < frameWidth / 100) {
            sum += histogram[(int) histogramMax];
            histogramMax--;
        }

        gainRange = histogramMax - gainOffset;
        // Silence, or one level throughout, puts the floor above the ceiling. A range of 1 then
        // keeps the frames under the floor flat instead of turning them into full bars.
        if (gainRange <= 0)
            gainRange = 1;

        pixelStep = 4;
        frameOffsets = new int[1];
        frameScales = new float[1];
        double duration = pixelsToSeconds(frameWidth);
        // Clip width at 180dp per 30 seconds. Example: 60 s at a density of 3 gives 2 * 540 = 1080
        // pixels.
        int offsets = (int) ( ( (duration / 30) * AppUtils.dpToPx(getContext(), 180.0F) ) );
        // A clip shorter than one pixel still gets one, so the scale below never becomes 0.
        if (offsets < 1)
            offsets = 1;

        frameOffsets[0] = offsets;

        // Pixels per frame; getScaledGain picks its method by whether this is below, equal to or
        // above 1. Example: 60 s at about 38.3 frames per second is about 2297 frames, so 1080 /
        // 2297 ≈ 0.47.
        frameScales[0] = ((float) offsets) / (float) frameWidth;

        centerOffset = ( AppUtils.getScreenWidth(getContext()) - AppUtils.dpToPx(getContext(), 180.0F) ) / 2;

        zoomLevel = 0;

        ready = true;

    }

    /**
     * Used when a frame spans several pixels. pixelsPerFrame is the truncated scale, and only the
     * first two pixels of each frame get a value. A boundary pixel averages the previous and
     * current frame, the next pixel takes the current frame, and the rest stay 0 and draw no bar.
     * Pixel 0 gets half of frame 0's gain and pixel 1 all of it. Example: at 4 pixels per frame,
     * pixel 8 averages frames 1 and 2, pixel 9 takes frame 2, and pixel 10 gets 0.
     */
    protected float getPixelGain(float frameScale, int pixel) {
        int pixelsPerFrame = (int) frameScale;
        float gain = 0;

        if (pixel == 0) {
            gain = 0.5f * normalizedGain(0, soundFile.getNumFrames(), soundFile.getFrameGains(),
                    gainScale, gainOffset, gainRange);
        } else if (pixel == 1) {
            gain = normalizedGain(0, soundFile.getNumFrames(), soundFile.getFrameGains(),
                    gainScale, gainOffset, gainRange);
        } else if (pixel % pixelsPerFrame == 0) {
            float lastGain = normalizedGain(pixel / pixelsPerFrame - 1, soundFile.getNumFrames(), soundFile.getFrameGains(),
                    gainScale, gainOffset, gainRange);
            float currentGain = normalizedGain(pixel / pixelsPerFrame, soundFile.getNumFrames(), soundFile.getFrameGains(),
                    gainScale, gainOffset, gainRange);
            gain = (lastGain + currentGain) * 0.5f;
        } else if ((pixel - 1) % pixelsPerFrame == 0) {
            gain = normalizedGain((pixel - 1) / pixelsPerFrame,
                    soundFile.getNumFrames(),
                    soundFile.getFrameGains(),
                    gainScale,
                    gainOffset,
                    gainRange);
        }

        return gain;

    }

    /**
     * Used when several frames share a pixel. position / interval converts the pixel to its frame,
     * and the result averages that frame and the next. Example: at 0.5 pixels per frame, pixel 10
     * maps to frame 20 and averages frames 20 and 21.
     */
    protected float interpolatedGain(float interval, int position) {
        int frame = (int) (position / interval);

        float startGain = normalizedGain(frame, soundFile.getNumFrames(), soundFile.getFrameGains(),
                gainScale, gainOffset, gainRange);

        float endGain = normalizedGain(frame + 1, soundFile.getNumFrames(), soundFile.getFrameGains(),
                gainScale, gainOffset, gainRange);

        return 0.5f * (startGain + endGain);
    }

    /**
     * At a scale of exactly 1, each pixel is one frame.
     */
    protected float gainAt(int frame) {
        return normalizedGain(frame, soundFile.getNumFrames(), soundFile.getFrameGains(),
                gainScale, gainOffset, gainRange);
    }

    protected float getScaledGain(float scale, int pixel) {
        float gain = 0f;

        if (scale == 1.0) {
            gain = gainAt(pixel);
        } else if (scale < 1.0) {
            gain = interpolatedGain(scale, pixel);
        } else {
            gain = getPixelGain(scale, pixel);
        }

        return gain;

    }

}
