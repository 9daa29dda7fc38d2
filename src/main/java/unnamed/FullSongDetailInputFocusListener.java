/*
 * Ties the generated song-detail fragment's checkLogin to a view's focus events; the fragment
 * decides what the check does, and this class holds no state.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public class FullSongDetailInputFocusListener implements View.OnFocusChangeListener {

    final FullSongDetailFragment_ fragment;

    public FullSongDetailInputFocusListener(FullSongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any focus change, gained or lost, calls checkLogin. The boolean is ignored.
        fragment.checkLogin();
    }
}
