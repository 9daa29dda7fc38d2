/*
 * Keeps a song action's arguments in final fields until run. The Song is held by reference, so
 * changes made to that object before run are seen. The cache mode and play mode stay as passed to
 * create, the only entry point, because the constructor is private. run hands all four values to
 * the static helper in the same order they were captured.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

/**
 * Runs BaseSongListFragment.performSongAction later with the fragment, song, cache mode and
 * play mode captured at creation.
 */
public final class SongActionRunnable implements Runnable {
  private final BaseSongListFragment fragment;

  private final Song song;

  private final MusicPlayer.CacheMode cacheMode;

  private final MusicPlayer.PlayMode playMode;

  private SongActionRunnable(BaseSongListFragment fragment, Song song,
                             MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode) {
    this.fragment = fragment;
    this.song = song;
    this.cacheMode = cacheMode;
    this.playMode = playMode;
  }

  public static Runnable create(BaseSongListFragment fragment,
                                Song song,
                                MusicPlayer.CacheMode cacheMode,
                                MusicPlayer.PlayMode playMode) {
    return new SongActionRunnable(fragment, song, cacheMode, playMode);
  }

  @Override
  public void run() {
    BaseSongListFragment.performSongAction(fragment, song, cacheMode, playMode);
  }
}
