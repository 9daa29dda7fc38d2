/*
 * Runnable that calls SettingActivity.showCacheSizes on the given activity when run; with a
 * private constructor, create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

public final class SettingStartRunnable implements Runnable {
    private final SettingActivity activity;

    private SettingStartRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SettingActivity activity) {
        return new SettingStartRunnable(activity);
    }

    @Override
    public void run() {
        SettingActivity.showCacheSizes(activity);
    }
}
