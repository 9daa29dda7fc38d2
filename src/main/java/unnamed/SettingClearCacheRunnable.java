/*
 * Deferred call to SettingActivity.clearCache. The activity and the text are fixed at creation, so
 * the call can be posted now and run later with the same arguments.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Holds the text captured at creation and passes it to clearCache when run.
 */
public final class SettingClearCacheRunnable implements Runnable {
    /**
     * Strong and final; a pending post keeps the activity alive until it runs.
     */
    private final SettingActivity activity;
    private final String text;

    private SettingClearCacheRunnable(SettingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Runnable create(SettingActivity activity, String text) {
        return new SettingClearCacheRunnable(activity, text);
    }

    @Override
    public void run() {
        SettingActivity.clearCache(activity, text);
    }
}
