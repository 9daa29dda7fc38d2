/*
 * Once the music service is bound, copies its current song, cache mode and play mode into
 * PlayActivity, then shows the playing state. When the service has no current song, the activity
 * is finished instead.
 */
package unnamed;

import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PlayActivity;

public class PlayLoadCallback implements BaseActivity.ServiceCallback {
    final PlayActivity activity;

    public PlayLoadCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        try {
            PlayActivity.setCurrentSong(activity, activity.musicService.getCurrentSong());
            if (PlayActivity.getCurrentSong(activity) == null) {
                activity.finish();
            } else {
                // The service returns the modes as raw values, which fromValue maps to the
                // MusicPlayer enums before showPlaying and the view refresh run.
                PlayActivity.setDisplayMode(activity, MusicPlayer.CacheMode.fromValue(activity.musicService.getCacheMode()));
                PlayActivity.setPlayMode(activity, MusicPlayer.PlayMode.fromValue(activity.musicService.getPlayMode()));
                PlayActivity.showPlaying(activity);
                PlayActivity.refreshSongViews(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
    }
}
