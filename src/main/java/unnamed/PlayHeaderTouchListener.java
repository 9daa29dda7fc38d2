/*
 * Touch listener that passes each event, its view and the activity fixed at creation to the static
 * PlayActivity.handleHeaderTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes touches to PlayActivity.handleHeaderTouch.
 */
public final class PlayHeaderTouchListener implements View.OnTouchListener {
    private final PlayActivity activity;

    private PlayHeaderTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only way to build one, and callers see just
     * View.OnTouchListener.
     */
    public static View.OnTouchListener create(PlayActivity activity) {
        return new PlayHeaderTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's result decides whether the touch is consumed.
        return PlayActivity.handleHeaderTouch(this.activity, view, motionEvent);
    }
}
