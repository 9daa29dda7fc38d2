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
        // Deferred call that sets up the cover animation for the activity.
        PlayActivity.initCoverAnimationOf(activity);
    }
}
