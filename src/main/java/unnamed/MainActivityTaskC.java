package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Defers MainActivity.sendPushToken so it can be posted. Each create call returns a new
 * instance.
 */
public final class MainActivityTaskC implements Runnable {
    private final MainActivity activity;

    private MainActivityTaskC(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityTaskC(activity);
    }

    @Override
    public void run() {
        MainActivity.sendPushToken(activity);
    }
}
