/*
 * Wraps a song detail fragment in a Runnable so that the static scrollToBottom can be handed to
 * anything that runs a Runnable later; create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

/**
 * Calls scrollToBottom on the fragment this instance was created for.
 */
public final class SongDetailScrollRunnable implements Runnable {
  private final SongDetailFragment fragment;

  private SongDetailScrollRunnable(SongDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SongDetailFragment fragment) {
    return new SongDetailScrollRunnable(fragment);
  }

  @Override
  public void run() {
    SongDetailFragment.scrollToBottom(fragment);
  }
}
