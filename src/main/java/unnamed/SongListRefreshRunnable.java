/*
 * Runnable that calls the static BaseSongListFragment.refreshSongList for one captured fragment
 * each time it runs. Instances are built through create, because the constructor is private.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;

public final class SongListRefreshRunnable implements Runnable {
  private final BaseSongListFragment fragment;

  private SongListRefreshRunnable(BaseSongListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BaseSongListFragment fragment) {
    return new SongListRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    BaseSongListFragment.refreshSongList(fragment);
  }
}
