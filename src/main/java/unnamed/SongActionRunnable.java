package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

/**
 * Runs BaseSongListFragment.performSongAction later with the fragment, song, callback and
 * callbackType captured at creation.
 */
public final class SongActionRunnable implements Runnable {
  private final BaseSongListFragment fragment;

  private final Song song;

  private final MusicPlayer.CacheMode callback;

  private final MusicPlayer.PlayMode callbackType;

  private SongActionRunnable(BaseSongListFragment fragment, Song song,
                             MusicPlayer.CacheMode callback, MusicPlayer.PlayMode callbackType) {
    this.fragment = fragment;
    this.song = song;
    this.callback = callback;
    this.callbackType = callbackType;
  }

  /**
   * The arguments are stored as given, so the action uses the values from when it was created.
   */
  public static Runnable create(BaseSongListFragment fragment,
                                Song song,
                                MusicPlayer.CacheMode callback,
                                MusicPlayer.PlayMode callbackType) {
    return new SongActionRunnable(fragment, song, callback, callbackType);
  }

  @Override
  public void run() {
    BaseSongListFragment.performSongAction(fragment, song, callback, callbackType);
  }
}
