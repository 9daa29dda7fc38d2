package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;

/**
 * Captures a bitmap so applyBackgroundBitmap can run later, for example after being posted. The
 * bitmap stays referenced until then.
 */
public final class ProfileHeaderBitmapTaskB
    implements Runnable
{
  private final ProfileHeaderView.HeaderPagerAdapter callback;
  private final Bitmap bitmap;

  private ProfileHeaderBitmapTaskB(ProfileHeaderView.HeaderPagerAdapter callback,
      Bitmap bitmap)
  {
    this.callback = callback;
    this.bitmap = bitmap;
  }

  public static Runnable create(ProfileHeaderView.HeaderPagerAdapter callback,
      Bitmap bitmap)
  {
    return new ProfileHeaderBitmapTaskB(callback, bitmap);
  }

  @Override
  public void run()
  {
    ProfileHeaderView.accessSetBackgroundBitmap(callback, bitmap);
  }
}
