/*
 * Runs one scroll tick of the song editor through EditSongFragment.runScrollTick; callers get it
 * from newRefreshRunnable as a plain Runnable.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public final class EditSongRefreshRunnable implements Runnable {

    private final EditSongFragment fragment;

    private EditSongRefreshRunnable(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable newRefreshRunnable(EditSongFragment fragment) {
        return new EditSongRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        EditSongFragment.runScrollTick(fragment);
    }
}
