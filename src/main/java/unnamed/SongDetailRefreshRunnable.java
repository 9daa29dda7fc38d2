package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

/**
 * Calls scrollToBottom on the fragment this instance was created for.
 */
public final class SongDetailRefreshRunnable implements Runnable {
  private final SongDetailFragment fragment;

  private SongDetailRefreshRunnable(SongDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SongDetailFragment fragment) {
    return new SongDetailRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    SongDetailFragment.scrollToBottom(fragment);
  }
}
