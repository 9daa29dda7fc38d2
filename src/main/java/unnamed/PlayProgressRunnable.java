/*
 * Runnable that carries a fixed progress value and, when run, hands it with the activity to
 * PlayActivity.applyProgress. Build it with create, since the constructor is private.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public final class PlayProgressRunnable implements Runnable {
    private final PlayActivity activity;
    private final float progress;

    private PlayProgressRunnable(PlayActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public static Runnable create(PlayActivity activity, float progress) {
        return new PlayProgressRunnable(activity, progress);
    }

    @Override
    public void run() {
        PlayActivity.applyProgress(activity, progress);
    }
}
