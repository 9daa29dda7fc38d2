/*
 * Packs the static MainActivity.sharePublishedSong call for one activity into a Runnable for a
 * handler or executor; the activity is held in a final field until then.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.sharePublishedSong so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainSharePublishedSongTask implements Runnable {
    private final MainActivity activity;

    private MainSharePublishedSongTask(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainSharePublishedSongTask(activity);
    }

    @Override
    public void run() {
        MainActivity.sharePublishedSong(activity);
    }
}
