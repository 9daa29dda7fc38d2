/*
 * Turns playback broadcasts into updates of a PlayActivity. The song-carrying actions store the
 * Song from the "song" extra, then switch the screen to the playing or paused state. The play and
 * loading actions also refresh the song views. The two no-previous and no-next actions only show a
 * toast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.models.Song;

public class PlayBroadcastReceiver extends BroadcastReceiver {
    final PlayActivity activity;

    public PlayBroadcastReceiver(PlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A string switch throws NullPointerException on an intent with no action, and actions not
        // listed here fall through with no effect.
        switch (intent.getAction()) {
            case "com.lornelio.music.music_play": {
                // The song is stored before the display calls run, so the current song is already
                // set when they are made.
                PlayActivity.setCurrentSong(activity, (Song) intent.getParcelableExtra("song"));
                PlayActivity.showPlaying(activity);
                PlayActivity.refreshSongViews(activity);
                break;
            }

            case "com.lornelio.music.music_pause": {
                PlayActivity.setCurrentSong(activity, (Song) intent.getParcelableExtra("song"));
                PlayActivity.showPaused(activity);
                break;
            }

            // Unlike play and loading, resume does not refresh the song views.
            case "com.lornelio.music.music_resume": {
                PlayActivity.setCurrentSong(activity, (Song) intent.getParcelableExtra("song"));
                PlayActivity.showPlaying(activity);
                break;
            }

            // Loading is shown the same way as music_play, as the playing state with refreshed
            // views.
            case "com.lornelio.music.music_loading": {
                PlayActivity.setCurrentSong(activity, (Song) intent.getParcelableExtra("song"));
                PlayActivity.showPlaying(activity);
                PlayActivity.refreshSongViews(activity);
                break;
            }

            case "com.lornelio.music.music_no_prev_song":
                PlayActivity.showToastOf(activity, activity.getString(R.string.no_prev_song));
                break;

            case "com.lornelio.music.music_no_next_song":
                PlayActivity.showToastOf(activity, activity.getString(R.string.no_next_song));
                break;
        }
    }
}
