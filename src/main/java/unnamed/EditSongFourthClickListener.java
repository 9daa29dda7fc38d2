package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Click handler that delegates to onFourthButtonClick. The fragment decides what happens.
 */
public class EditSongFourthClickListener implements View.OnClickListener {
    final EditSongFragment_ fragment;

    public EditSongFourthClickListener(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onFourthButtonClick();
    }
}
