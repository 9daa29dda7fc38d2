package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.PlayListHeaderView;

/**
 * Runnable holding a header and bitmap fixed at creation; when run it calls applyBlurredBackground
 * with both.
 */
public final class PlayListHeaderBitmapTaskA implements Runnable {
  private final PlayListHeaderView headerView;

  private final Bitmap bitmap;

  private PlayListHeaderBitmapTaskA(PlayListHeaderView headerView, Bitmap bitmap) {
    this.headerView = headerView;
    this.bitmap = bitmap;

  }

  public static Runnable create(PlayListHeaderView headerView, Bitmap bitmap) {
    return new PlayListHeaderBitmapTaskA(headerView, bitmap);
  }

  @Override
  public void run() {
    PlayListHeaderView.accessBlurBackground(headerView, bitmap);
  }
}
