package unnamed;

import com.lornelio.music.activities.PlayActivity;

public final class PlayCoverAnimationRunnable implements Runnable {
    private final PlayActivity activity;

    private PlayCoverAnimationRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PlayActivity activity) {
        return new PlayCoverAnimationRunnable(activity);
    }

    @Override
    public void run() {
        // Deferred call that shows the play tip popup on the activity.
        PlayActivity.showPlayTipPopupOf(activity);
    }
}
