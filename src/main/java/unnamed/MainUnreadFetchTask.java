/*
 * A Runnable for the static MainActivity.fetchUnread, which takes no arguments. getInstance always
 * returns the same object, created when the class loads.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Holds no activity, so one shared instance is reused for every post.
 */
public final class MainUnreadFetchTask implements Runnable {
    private static final MainUnreadFetchTask INSTANCE = new MainUnreadFetchTask();

    private MainUnreadFetchTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        MainActivity.fetchUnread();
    }
}
