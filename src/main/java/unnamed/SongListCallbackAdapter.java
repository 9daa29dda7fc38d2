/*
 * Implements SongPlayerListener by forwarding each call, with the stored fragment added as the
 * first argument, to a static BaseSongListFragment method. onSongAction passes song, cache mode
 * and play mode to onSongAction unchanged, and onOpenPage calls trackSongs.
 */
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
  public void onSongAction(Song song, MusicPlayer.CacheMode cacheMode,
                           MusicPlayer.PlayMode playMode) {
    BaseSongListFragment.onSongAction(fragment, song, cacheMode, playMode);
  }

  @Override
  public void onOpenPage() {
    BaseSongListFragment.trackSongs(fragment);
  }

}
