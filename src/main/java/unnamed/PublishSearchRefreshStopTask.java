/*
 * Runnable holding one PublishSearchSongFragment that passes it to the static stopRefreshing when
 * run, so the call can be deferred or posted.
 */
package unnamed;

import com.lornelio.music.fragments.PublishSearchSongFragment;

/**
 * Wraps PublishSearchSongFragment.stopRefreshing as a Runnable bound to one fragment.
 */
public final class PublishSearchRefreshStopTask implements Runnable {
    private final PublishSearchSongFragment fragment;

    private PublishSearchRefreshStopTask(PublishSearchSongFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the sole factory, since the constructor is private.
     */
    public static Runnable create(PublishSearchSongFragment fragment) {
        return new PublishSearchRefreshStopTask(fragment);
    }

    @Override
    public void run() {
        PublishSearchSongFragment.stopRefreshing(fragment);
    }
}
