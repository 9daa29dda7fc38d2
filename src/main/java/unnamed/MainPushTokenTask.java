/*
 * Wraps the static MainActivity.sendPushToken call for one activity in a Runnable, which keeps a
 * strong reference to that activity until the task is run or dropped.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.sendPushToken so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainPushTokenTask implements Runnable {
    private final MainActivity activity;

    private MainPushTokenTask(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainPushTokenTask(activity);
    }

    @Override
    public void run() {
        MainActivity.sendPushToken(activity);
    }
}
