/*
 * Wraps the static EnjoyApplication.runStartMusicService call for one application object as a
 * Runnable, so the start can be handed to a handler or executor; create builds a new task on each
 * call.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;

/**
 * Starts the music service from the main process, off the main thread.
 */
public final class MusicServiceStartTask implements Runnable {
    private final EnjoyApplication application;

    private MusicServiceStartTask(EnjoyApplication application) {
        this.application = application;
    }

    public static Runnable create(EnjoyApplication application) {
        return new MusicServiceStartTask(application);
    }

    @Override
    public void run() {
        EnjoyApplication.runStartMusicService(application);
    }
}
