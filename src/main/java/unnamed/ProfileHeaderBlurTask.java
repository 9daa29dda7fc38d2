/*
 * Deferred call to ProfileHeaderView.accessBlurBackground: the pager adapter and bitmap are fixed
 * at creation and passed along when run executes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;

/**
 * Captures a bitmap so applyBlurredBackground can run later, for example after being posted. The
 * bitmap stays referenced until then.
 */
public final class ProfileHeaderBlurTask
    implements Runnable
{
  private final ProfileHeaderView.HeaderPagerAdapter adapter;
  private final Bitmap bitmap;

  private ProfileHeaderBlurTask(ProfileHeaderView.HeaderPagerAdapter adapter,
      Bitmap bitmap)
  {
    this.adapter = adapter;
    this.bitmap = bitmap;
  }

  /**
   * This is the sole factory, since the constructor is private, and it returns the task as a plain
   * Runnable.
   */
  public static Runnable create(ProfileHeaderView.HeaderPagerAdapter adapter,
      Bitmap bitmap)
  {
    return new ProfileHeaderBlurTask(adapter, bitmap);
  }

  @Override
  public void run()
  {
    ProfileHeaderView.accessBlurBackground(adapter, bitmap);
  }
}
