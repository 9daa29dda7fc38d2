package unnamed;

import com.lornelio.music.fragments.PlayingListFragment;

/**
 * A Runnable that ends the given playing list fragment's refresh each time it runs.
 */
public final class PlayingListRefreshTask implements Runnable {
  private final PlayingListFragment fragment;

  private PlayingListRefreshTask(PlayingListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PlayingListFragment fragment) {
    return new PlayingListRefreshTask(fragment);
  }

  @Override
  public void run() {
    PlayingListFragment.endRefreshing(fragment);
  }
}
