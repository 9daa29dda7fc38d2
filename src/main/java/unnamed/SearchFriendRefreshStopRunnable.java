/*
 * Runnable that stops one fragment's refresh when it runs, for example when posted to a handler;
 * create hides the constructor and returns a plain Runnable.
 */
package unnamed;

import com.lornelio.music.fragments.SearchFriendFragment;

/**
 * Calls the static stopRefreshingFor on the fragment this instance was created for.
 */
public final class SearchFriendRefreshStopRunnable implements Runnable {
  /**
   * A strong reference, so a pending post keeps the fragment alive until it runs.
   */
  private final SearchFriendFragment fragment;

  private SearchFriendRefreshStopRunnable(SearchFriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchFriendFragment fragment) {
    return new SearchFriendRefreshStopRunnable(fragment);
  }

  @Override
  public void run() {
    SearchFriendFragment.stopRefreshingFor(fragment);
  }
}
