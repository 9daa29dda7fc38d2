package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;
import com.lornelio.music.views.ProfileUserInfoView;

/**
 * Adapts ProfileUserInfoView's bitmap callback to the header pager adapter. Each loaded bitmap
 * goes straight to postBlurredBackground on the calling thread.
 */
public final class ProfileHeaderBitmapCallback
    implements ProfileUserInfoView.BitmapCallback
{
  private final ProfileHeaderView.HeaderPagerAdapter adapter;

  private ProfileHeaderBitmapCallback(
      ProfileHeaderView.HeaderPagerAdapter adapter)
  {
    this.adapter = adapter;
  }

  public static ProfileUserInfoView.BitmapCallback create(
      ProfileHeaderView.HeaderPagerAdapter adapter)
  {
    return new ProfileHeaderBitmapCallback(adapter);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    ProfileHeaderView.accessPostBlurredBackground(adapter, bitmap);
  }
}
