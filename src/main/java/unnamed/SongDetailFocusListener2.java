package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SongDetailFragment_;

/**
 * Any focus change, gained or lost, calls scrollToBottomLater; the flag is not checked.
 */
public class SongDetailFocusListener2 implements View.OnFocusChangeListener {
    final SongDetailFragment_ fragment;

    public SongDetailFocusListener2(SongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange( View view, boolean b) {
        fragment.scrollToBottomLater();
    }
}
