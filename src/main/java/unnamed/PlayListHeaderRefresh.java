package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

public final class PlayListHeaderRefresh implements Runnable {
  private final PlayListHeaderView headerView;

  private PlayListHeaderRefresh(PlayListHeaderView headerView) {
    this.headerView = headerView;
  }

  public static Runnable create(PlayListHeaderView headerView) {
    return new PlayListHeaderRefresh(headerView);
  }

  @Override
  public void run() {
    // Runnable that opens the play page from the header when run.
    PlayListHeaderView.accessOpenPlayPage(headerView);
  }
}
