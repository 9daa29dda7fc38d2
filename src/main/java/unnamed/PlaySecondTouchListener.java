package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes touches to PlayActivity.handleCoverTouch.
 */
public final class PlaySecondTouchListener implements View.OnTouchListener {
    private final PlayActivity activity;

    private PlaySecondTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(PlayActivity activity) {
        return new PlaySecondTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's result decides whether the touch is consumed.
        return PlayActivity.handleCoverTouch(this.activity, view, motionEvent);
    }
}
