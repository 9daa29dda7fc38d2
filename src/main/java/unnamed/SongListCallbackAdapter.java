package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

/**
 * Sends song-action and open-page callbacks to the static helpers in BaseSongListFragment for one
 * fragment.
 */
public class SongListCallbackAdapter implements BaseSongListFragment.SongPlayerListener {

  final BaseSongListFragment fragment;

  public SongListCallbackAdapter(BaseSongListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSongAction(Song song, MusicPlayer.CacheMode callback,
                           MusicPlayer.PlayMode callbackType) {
    BaseSongListFragment.onSongAction(fragment, song, callback, callbackType);
  }

  @Override
  public void onOpenPage() {
    BaseSongListFragment.trackSongs(fragment);
  }

}
