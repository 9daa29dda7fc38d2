/*
 * Lets any view it is set on run the edit-song fragment's goBack; the clicked view itself is not
 * passed on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that calls goBack on the edit screen. It keeps no state.
 */
public class EditSongBackClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongBackClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.goBack();
    }
}
