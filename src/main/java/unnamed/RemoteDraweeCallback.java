/*
 * Adapts a ProfileUserInfoView.BitmapCallback to the RemoteDraweeView.BitmapListener interface, so
 * a profile view can receive bitmaps loaded by a RemoteDraweeView.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileUserInfoView;
import com.lornelio.music.views.RemoteDraweeView;

public final class RemoteDraweeCallback
    implements RemoteDraweeView.BitmapListener
{
  private final ProfileUserInfoView.BitmapCallback callback;

  private RemoteDraweeCallback(ProfileUserInfoView.BitmapCallback callback)
  {
    this.callback = callback;
  }

  public static RemoteDraweeView.BitmapListener create(
      ProfileUserInfoView.BitmapCallback callback)
  {
    return new RemoteDraweeCallback(callback);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    // The wrapped callback is handed to notifyBitmap together with the bitmap rather than being
    // invoked directly here.
    ProfileUserInfoView.notifyBitmap(callback, bitmap);
  }
}
