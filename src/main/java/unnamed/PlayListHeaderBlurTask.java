/*
 * Deferred call to PlayListHeaderView.accessBlurBackground: the header and bitmap are fixed at
 * creation and passed along when run executes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.PlayListHeaderView;

/**
 * Runnable holding a header and bitmap fixed at creation; when run it calls applyBlurredBackground
 * with both.
 */
public final class PlayListHeaderBlurTask implements Runnable {
  private final PlayListHeaderView headerView;

  private final Bitmap bitmap;

  private PlayListHeaderBlurTask(PlayListHeaderView headerView, Bitmap bitmap) {
    this.headerView = headerView;
    this.bitmap = bitmap;

  }

  /**
   * This is the only factory, as the constructor is private, and the bitmap stays referenced by
   * the task for as long as the task is.
   */
  public static Runnable create(PlayListHeaderView headerView, Bitmap bitmap) {
    return new PlayListHeaderBlurTask(headerView, bitmap);
  }

  @Override
  public void run() {
    PlayListHeaderView.accessBlurBackground(headerView, bitmap);
  }
}
