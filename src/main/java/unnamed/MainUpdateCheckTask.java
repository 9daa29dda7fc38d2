/*
 * Wraps the static MainActivity.checkUpdate call for one activity in a Runnable; the task keeps
 * that activity in a final field until it runs.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.checkUpdate so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainUpdateCheckTask implements Runnable {
    private final MainActivity activity;

    private MainUpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainUpdateCheckTask(activity);
    }

    @Override
    public void run() {
        MainActivity.checkUpdate(activity);
    }
}
