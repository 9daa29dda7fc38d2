/*
 * Runnable bound to one PlayActivity whose run passes that activity to the static
 * PlayActivity.showPlayTipPopupOf.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public final class PlayTipPopupRunnable implements Runnable {
    private final PlayActivity activity;

    private PlayTipPopupRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only factory, since the constructor is private.
     */
    public static Runnable create(PlayActivity activity) {
        return new PlayTipPopupRunnable(activity);
    }

    @Override
    public void run() {
        // Deferred call that shows the play tip popup on the activity.
        PlayActivity.showPlayTipPopupOf(activity);
    }
}
