package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that toggles playback on the edit screen. It keeps no state.
 */
public class EditSongFirstClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongFirstClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.togglePlay();
    }
}
