/*
 * Touch listener that hands every touch event on its view to the static
 * PlayActivity.handleCoverTouch, together with the activity captured at creation.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes touches to PlayActivity.handleCoverTouch.
 */
public final class PlayCoverTouchListener implements View.OnTouchListener {
    private final PlayActivity activity;

    private PlayCoverTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Instances come only from this factory, since the constructor is private, and callers see
     * only the View.OnTouchListener type.
     */
    public static View.OnTouchListener create(PlayActivity activity) {
        return new PlayCoverTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's result decides whether the touch is consumed.
        return PlayActivity.handleCoverTouch(this.activity, view, motionEvent);
    }
}
