package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.checkUpdate so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainActivityTaskB implements Runnable {
    private final MainActivity activity;

    private MainActivityTaskB(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityTaskB(activity);
    }

    @Override
    public void run() {
        MainActivity.checkUpdate(activity);
    }
}
