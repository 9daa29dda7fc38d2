package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Contract for the waveform's host: it reports a level and accepts margins and a background.
 */
public interface WaveformHost {
    float getLevel();

    void setMargins(int indicatorStart, int indicatorTop, int toneLeft, int toneTop);

    void setBackgroundImage(Drawable recycler);
}
