/*
 * Lets any view it is set on run the edit-song fragment's publish on each click; the clicked view
 * is not passed on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that calls publish on the edit screen. It keeps no state.
 */
public class EditSongNextClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongNextClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.publish();
    }
}
