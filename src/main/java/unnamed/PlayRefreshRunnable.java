package unnamed;

import com.lornelio.music.activities.PlayActivity;

public final class PlayRefreshRunnable implements Runnable {
    private final PlayActivity activity;

    private PlayRefreshRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PlayActivity activity) {
        return new PlayRefreshRunnable(activity);
    }

    @Override
    public void run() {
        // Deferred call that shows the play tip popup on the activity.
        PlayActivity.showPlayTipPopupOf(activity);
    }
}
