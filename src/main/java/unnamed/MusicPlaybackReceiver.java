/*
 * Broadcast receiver that mirrors playback broadcasts into a song-list fragment. It updates the
 * global isPlaying flag, redraws the list header and sets the matching item's play status.
 * Loading, play and pause actions update the item. Play, pause and resume update the flag and
 * header. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

public class MusicPlaybackReceiver extends BroadcastReceiver {

  final BaseSongListFragment fragment;

  public MusicPlaybackReceiver(BaseSongListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Read before the action switch, even though the resume case does not use it.
    Song song = intent.getParcelableExtra("song");
    switch (intent.getAction()) {
      case "com.lornelio.music.music_loading": {
        SongListView adapter = (SongListView) fragment.adapter;
        adapter.updateSongState(song, Song.PlayStatus.loading);
        break;
      }
      case "com.lornelio.music.music_play": {
        EnjoyApplication.isPlaying = true;
        BaseSongListFragment.refreshHeader(fragment);
        SongListView adapter = (SongListView) fragment.adapter;
        adapter.updateSongState(song, Song.PlayStatus.play);
        break;
      }
      case "com.lornelio.music.music_pause": {
        EnjoyApplication.isPlaying = false;
        BaseSongListFragment.refreshHeader(fragment);
        SongListView adapter = (SongListView) fragment.adapter;
        adapter.updateSongState(song, Song.PlayStatus.pause);
        break;
      }
      case "com.lornelio.music.music_resume": {
        // Resume changes only the flag and header; no item state is updated.
        EnjoyApplication.isPlaying = true;
        BaseSongListFragment.refreshHeader(fragment);
        break;
      }
      default:
        break;

    }
  }

}
