/*
 * Runnable that calls SplashActivity.launchHome on the given activity when run; with a private
 * constructor, create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.activities.SplashActivity;

public final class SplashStartRunnable implements Runnable {
    private final SplashActivity activity;

    private SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashStartRunnable(activity);
    }

    @Override
    public void run() {
        SplashActivity.launchHome(activity);
    }
}
