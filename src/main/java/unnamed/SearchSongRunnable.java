package unnamed;

import com.lornelio.music.fragments.SearchSongFragment;

/**
 * Calls the static stopRefreshingFor on the fragment this instance was created for.
 */
public final class SearchSongRunnable implements Runnable {
  private final SearchSongFragment fragment;

  private SearchSongRunnable(SearchSongFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchSongFragment fragment) {
    return new SearchSongRunnable(fragment);
  }

  @Override
  public void run() {
    SearchSongFragment.stopRefreshingFor(fragment);
  }
}
