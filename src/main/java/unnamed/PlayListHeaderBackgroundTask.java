/*
 * Runnable that calls PlayListHeaderView.accessSetBackgroundBitmap with the header view and bitmap
 * captured when it was created, so the call can run later, for example after being posted.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.PlayListHeaderView;

/**
 * Like the blur task, but calls applyBackgroundBitmap with the captured header and bitmap.
 */
public final class PlayListHeaderBackgroundTask implements Runnable {
  private final PlayListHeaderView headerView;

  private final Bitmap bitmap;

  private PlayListHeaderBackgroundTask(PlayListHeaderView headerView, Bitmap bitmap) {
    this.headerView = headerView;
    this.bitmap = bitmap;

  }

  /**
   * Both arguments are stored as given, and nothing is done with them until run.
   */
  public static Runnable create(PlayListHeaderView headerView, Bitmap bitmap) {
    return new PlayListHeaderBackgroundTask(headerView, bitmap);
  }

  @Override
  public void run() {
    PlayListHeaderView.accessSetBackgroundBitmap(headerView, bitmap);
  }
}
