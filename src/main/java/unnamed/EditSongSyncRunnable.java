/*
 * Updates the editor's play icon through EditSongFragment.runUpdatePlayIcon; instances come only
 * from newSyncRunnable, each bound to one fragment.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public final class EditSongSyncRunnable implements Runnable {

    private final EditSongFragment fragment;

    private EditSongSyncRunnable(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable newSyncRunnable(EditSongFragment fragment) {
        return new EditSongSyncRunnable(fragment);
    }

    @Override
    public void run() {
        EditSongFragment.runUpdatePlayIcon(fragment);
    }
}
