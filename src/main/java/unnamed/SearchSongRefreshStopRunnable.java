/*
 * Runnable that stops one fragment's refresh when it runs, for example when posted to a handler;
 * create hides the constructor and returns a plain Runnable.
 */
package unnamed;

import com.lornelio.music.fragments.SearchSongFragment;

/**
 * Calls the static stopRefreshingFor on the fragment this instance was created for.
 */
public final class SearchSongRefreshStopRunnable implements Runnable {
  /**
   * A strong reference, so a pending post keeps the fragment alive until it runs.
   */
  private final SearchSongFragment fragment;

  private SearchSongRefreshStopRunnable(SearchSongFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchSongFragment fragment) {
    return new SearchSongRefreshStopRunnable(fragment);
  }

  @Override
  public void run() {
    SearchSongFragment.stopRefreshingFor(fragment);
  }
}
