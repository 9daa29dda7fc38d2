package unnamed;

import com.lornelio.music.fragments.SearchFriendFragment;

/**
 * Calls the static stopRefreshingFor on the fragment this instance was created for.
 */
public final class SearchFriendRunnable implements Runnable {
  private final SearchFriendFragment fragment;

  private SearchFriendRunnable(SearchFriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchFriendFragment fragment) {
    return new SearchFriendRunnable(fragment);
  }

  @Override
  public void run() {
    SearchFriendFragment.stopRefreshingFor(fragment);
  }
}
