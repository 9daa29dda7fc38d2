/*
 * Sets up the editor's player through EditSongFragment.runSetupPlayer; newUpdateRunnable is the
 * only way to build one, and each is bound to one fragment.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public final class EditSongUpdateRunnable implements Runnable {

    private final EditSongFragment fragment;

    private EditSongUpdateRunnable(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable newUpdateRunnable(EditSongFragment fragment) {
        return new EditSongUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        EditSongFragment.runSetupPlayer(fragment);
    }
}
