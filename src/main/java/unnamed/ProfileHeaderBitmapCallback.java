package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;
import com.lornelio.music.views.ProfileUserInfoView;

/**
 * Adapts ProfileUserInfoView's bitmap callback to the header pager adapter. Each loaded bitmap
 * goes straight to applyPostedBackground on the calling thread.
 */
public final class ProfileHeaderBitmapCallback
    implements ProfileUserInfoView.BitmapCallback
{
  private final ProfileHeaderView.HeaderPagerAdapter callback;

  private ProfileHeaderBitmapCallback(
      ProfileHeaderView.HeaderPagerAdapter callback)
  {
    this.callback = callback;
  }

  public static ProfileUserInfoView.BitmapCallback create(
      ProfileHeaderView.HeaderPagerAdapter callback)
  {
    return new ProfileHeaderBitmapCallback(callback);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    ProfileHeaderView.accessPostBlurredBackground(callback, bitmap);
  }
}
