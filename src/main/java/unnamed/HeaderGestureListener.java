/*
 * Implements every GestureDetector callback but acts only on flings, handing the horizontal
 * velocity to PlayActivity.dispatchSwipe, which decides what the swipe does.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.activities.PlayActivity;

/**
 * Gestures on the play screen's header: a horizontal fling skips to the next song (leftwards) or
 * the previous one (rightwards). Taps and scrolls are left alone.
 */
public class HeaderGestureListener implements GestureDetector.OnGestureListener {
    final PlayActivity activity;

    public HeaderGestureListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true here is needed for the detector to deliver the later fling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only velocityX is passed, so vertical speed never affects the outcome; e1 and e2 are not
        // passed either, so how far the finger travelled cannot matter to dispatchSwipe.
        PlayActivity.dispatchSwipe(activity, velocityX);
        // Returning true reports the fling as handled by this listener.
        return true;
    }
}
