/*
 * Background thread that builds a MediaPlayer for the fragment's mFile on the music stream and
 * prepares it synchronously. This keeps the blocking prepare off the caller's thread.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.lornelio.music.fragments.EditSongFragment;

import java.io.IOException;

public class MediaPlayerPreparer extends Thread {
    final EditSongFragment fragment;

    public MediaPlayerPreparer(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fragment.mFile.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();

            // The player is published only after prepare returns; on IOException it is released
            // instead and mediaPlayer keeps its previous value.
            fragment.mediaPlayer = player;
        } catch (IOException e) {
            Log.e(EditSongFragment.getLogTag(), "Error while creating media player", e);
            player.release();
        }
    }
}
