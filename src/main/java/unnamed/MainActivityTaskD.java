package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.sharePublishedSong so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainActivityTaskD implements Runnable {
    private final MainActivity activity;

    private MainActivityTaskD(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityTaskD(activity);
    }

    @Override
    public void run() {
        MainActivity.sharePublishedSong(activity);
    }
}
