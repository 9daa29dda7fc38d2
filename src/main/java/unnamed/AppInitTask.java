/*
 * Runnable that hands the application it was built with to EnjoyApplication.runInitAnalytics. The
 * constructor is private, so create is the only way to get one.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * Sets up crash reporting and the hang watchdog off the main thread at start-up.
 */
public final class AppInitTask implements Runnable {
    private final EnjoyApplication application;

    private AppInitTask(EnjoyApplication application) {
        this.application = application;
    }

    public static Runnable create(EnjoyApplication application) {
        return new AppInitTask(application);
    }

    @Override
    public void run() {
        EnjoyApplication.runInitAnalytics(application);
    }
}
