/*
 * Connects focus changes on a view of the song detail screen to the fragment, which then decides
 * when to scroll; the listener holds the fragment for as long as it stays attached.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SongDetailFragment_;

/**
 * Any focus change, gained or lost, calls scrollToBottomLater; the flag is not checked.
 */
public class SongDetailInputFocusListener implements View.OnFocusChangeListener {
    final SongDetailFragment_ fragment;

    public SongDetailInputFocusListener(SongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange( View view, boolean hasFocus) {
        fragment.scrollToBottomLater();
    }
}
