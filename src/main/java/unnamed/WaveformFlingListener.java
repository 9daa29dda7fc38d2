/*
 * Gesture listener that turns any fling into a seek request, passing only the horizontal velocity
 * to the view's listener when one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.views.WaveformView;

public class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener
{
    final WaveformView view;

    public WaveformFlingListener(WaveformView view)
    {
        super();
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if(this.view.listener != null) {
            this.view.listener.onSeek(velocityX);
        }

        // Returns true even without a listener, so the fling is reported as handled.
        return true;
    }
}
