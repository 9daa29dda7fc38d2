/*
 * Flips the song's collected flag when a collect action succeeds and sets the collect view's
 * selected state to match; a failure leaves both unchanged.
 */
package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;

public class SongCollectToggleListener implements ActionCallbacks.DialogActionListener {

    final FullSongDetailFragment fragment;

    public SongCollectToggleListener(FullSongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The flag is toggled rather than set, so each success inverts it: true becomes false and
        // false becomes true.
        FullSongDetailFragment.getSong(fragment).isCollected = !FullSongDetailFragment.getSong(fragment).isCollected;
        FullSongDetailFragment.getCollectView(fragment).setSelected(FullSongDetailFragment.getSong(fragment).isCollected);
    }

    @Override
    public void onFailure() {
        //empty
    }
}
