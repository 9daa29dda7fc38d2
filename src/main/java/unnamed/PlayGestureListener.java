/*
 * Maps touch gestures on the play screen to playback control. A single tap pauses or resumes,
 * chosen by the pause button's visibility, and a fling seeks. The other gestures are consumed and
 * do nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

public class PlayGestureListener implements GestureDetector.OnGestureListener {
    final PlayActivity activity;

    public PlayGestureListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // GestureDetector keeps reporting taps and flings for this touch only when onDown returns
        // true.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        try {
            // A visible pause button leads to resumePlaybackOf, and any other visibility leads to
            // pausePlaybackOf. Errors from either call are printed, and the tap still counts as
            // handled.
            if (activity.pauseBtn.getVisibility() == View.VISIBLE) {
                PlayActivity.resumePlaybackOf(activity);
            } else {
                PlayActivity.pausePlaybackOf(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Horizontal fling velocity, in pixels per second, is passed on as the seek position. Vertical
        // velocity is ignored.
        PlayActivity.seekToOf(activity, velocityX);
        return true;
    }
}
