package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

/**
 * Runnable holding a header fixed at creation; when run it opens the play page from that header.
 */
public final class PlayListHeaderOpenPlayTask implements Runnable {
  private final PlayListHeaderView headerView;

  private PlayListHeaderOpenPlayTask(PlayListHeaderView headerView) {
    this.headerView = headerView;
  }

  public static Runnable create(PlayListHeaderView headerView) {
    return new PlayListHeaderOpenPlayTask(headerView);
  }

  @Override
  public void run() {
    PlayListHeaderView.accessOpenPlayPage(headerView);
  }
}
