package unnamed;

import com.lornelio.music.fragments.PublishSearchSongFragment;

/**
 * Wraps PublishSearchSongFragment.stopRefreshing as a Runnable bound to one fragment.
 */
public final class PublishSearchRefreshTask implements Runnable {
    private final PublishSearchSongFragment fragment;

    private PublishSearchRefreshTask(PublishSearchSongFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PublishSearchSongFragment fragment) {
        return new PublishSearchRefreshTask(fragment);
    }

    @Override
    public void run() {
        PublishSearchSongFragment.stopRefreshing(fragment);
    }
}
