/*
 * Each click calls the fragment's togglePlay, so the fragment alone tracks whether playback is on;
 * the clicked view is not passed on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that toggles playback on the edit screen. It keeps no state.
 */
public class EditSongPlayClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongPlayClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.togglePlay();
    }
}
