package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;

/**
 * Captures a bitmap so applyBlurredBackground can run later, for example after being posted. The
 * bitmap stays referenced until then.
 */
public final class ProfileHeaderBitmapTask
    implements Runnable
{
  private final ProfileHeaderView.HeaderPagerAdapter callback;
  private final Bitmap bitmap;

  private ProfileHeaderBitmapTask(ProfileHeaderView.HeaderPagerAdapter callback,
      Bitmap bitmap)
  {
    this.callback = callback;
    this.bitmap = bitmap;
  }

  public static Runnable create(ProfileHeaderView.HeaderPagerAdapter callback,
      Bitmap bitmap)
  {
    return new ProfileHeaderBitmapTask(callback, bitmap);
  }

  @Override
  public void run()
  {
    ProfileHeaderView.accessBlurBackground(callback, bitmap);
  }
}
