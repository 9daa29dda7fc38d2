package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes touches to PlayActivity.handleHeaderTouch.
 */
public final class PlayTouchListener implements View.OnTouchListener {
    private final PlayActivity activity;

    private PlayTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(PlayActivity activity) {
        return new PlayTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's result decides whether the touch is consumed.
        return PlayActivity.handleHeaderTouch(this.activity, view, motionEvent);
    }
}
