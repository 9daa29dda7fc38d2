/*
 * Bitmap listener for the playlist header, built only through its static create method since the
 * constructor is private. It ties one header view to the remote image view's bitmap callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.PlayListHeaderView;
import com.lornelio.music.views.RemoteDraweeView;

public final class PlayListHeaderImageCallback
    implements RemoteDraweeView.BitmapListener {
  private final PlayListHeaderView headerView;

  private PlayListHeaderImageCallback(PlayListHeaderView headerView) {
    this.headerView = headerView;
  }

  public static RemoteDraweeView.BitmapListener create(PlayListHeaderView headerView) {
    return new PlayListHeaderImageCallback(headerView);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    // Hands every loaded bitmap to postBlurredBackground; this listener keeps no state besides the
    // header.
    PlayListHeaderView.accessPostBlurredBackground(headerView, bitmap);
  }
}
