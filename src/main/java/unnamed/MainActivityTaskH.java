package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Holds no activity, so one shared instance is reused for every post.
 */
public final class MainActivityTaskH implements Runnable {
    private static final MainActivityTaskH INSTANCE = new MainActivityTaskH();

    private MainActivityTaskH() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        MainActivity.fetchUnread();
    }
}
