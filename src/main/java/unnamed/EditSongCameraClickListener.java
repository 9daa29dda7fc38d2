/*
 * Set on a view, it runs the edit-song fragment's onChangeAlbumClick on every click; the clicked
 * view is not passed on, so all views sharing it behave alike.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that delegates to onChangeAlbumClick. The fragment decides what happens.
 */
public class EditSongCameraClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongCameraClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onChangeAlbumClick();
    }
}
