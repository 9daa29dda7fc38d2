package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * Starts the music service from the main process, off the main thread.
 */
public final class AppTeardownTask implements Runnable {
    private final EnjoyApplication application;

    private AppTeardownTask(EnjoyApplication application) {
        this.application = application;
    }

    public static Runnable create(EnjoyApplication application) {
        return new AppTeardownTask(application);
    }

    @Override
    public void run() {
        EnjoyApplication.runStartMusicService(application);
    }
}
