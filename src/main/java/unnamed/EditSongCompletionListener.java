/*
 * Forwards the media player's completion event to EditSongFragment.handlePlaybackComplete with the
 * bound fragment and the finished player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lornelio.music.fragments.EditSongFragment;

public final class EditSongCompletionListener implements MediaPlayer.OnCompletionListener {

    private final EditSongFragment fragment;

    private EditSongCompletionListener(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Instances come only from this factory, typed as the plain listener interface.
     */
    public static MediaPlayer.OnCompletionListener newCompletionListener(EditSongFragment fragment) {
        return new EditSongCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EditSongFragment.handlePlaybackComplete(fragment, mp);
    }
}
