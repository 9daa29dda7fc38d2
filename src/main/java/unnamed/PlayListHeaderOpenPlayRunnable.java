/*
 * Wraps a call to PlayListHeaderView.accessOpenPlayPage for one header view, so it can be handed
 * to anything that accepts a Runnable.
 */
package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

public final class PlayListHeaderOpenPlayRunnable implements Runnable {
  private final PlayListHeaderView headerView;

  private PlayListHeaderOpenPlayRunnable(PlayListHeaderView headerView) {
    this.headerView = headerView;
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Runnable create(PlayListHeaderView headerView) {
    return new PlayListHeaderOpenPlayRunnable(headerView);
  }

  @Override
  public void run() {
    // Runnable that opens the play page from the header when run.
    PlayListHeaderView.accessOpenPlayPage(headerView);
  }
}
