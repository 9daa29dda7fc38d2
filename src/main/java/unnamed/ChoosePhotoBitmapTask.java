/*
 * Defers a call to ChoosePhotoActivity.dispatchBitmap with a captured activity and
 * JniBitmapHolder. The constructor is private, so create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.rensabex.bitmap_operations32.JniBitmapHolder;

public final class ChoosePhotoBitmapTask implements Runnable {
  private final ChoosePhotoActivity activity;
  private final JniBitmapHolder holder;

  private ChoosePhotoBitmapTask(ChoosePhotoActivity activity, JniBitmapHolder holder) {
    this.activity = activity;
    this.holder = holder;
  }

  public static Runnable create(ChoosePhotoActivity activity, JniBitmapHolder holder) {
    return new ChoosePhotoBitmapTask(activity, holder);
  }

  @Override
  public void run() {
    ChoosePhotoActivity.dispatchBitmap(activity, holder);
  }
}
