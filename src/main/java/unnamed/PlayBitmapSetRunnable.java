/*
 * Runnable that holds an ImageView and a Bitmap and, when run, applies them through
 * PlayActivity.setCoverBitmap. The private constructor leaves the static create factory as the
 * only way to build one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lornelio.music.activities.PlayActivity;

public final class PlayBitmapSetRunnable implements Runnable {
    private final Bitmap bitmap;
    private final ImageView view;

    private PlayBitmapSetRunnable(ImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    public static Runnable create(ImageView view, Bitmap bitmap) {
        return new PlayBitmapSetRunnable(view, bitmap);
    }

    @Override
    public void run() {
        PlayActivity.setCoverBitmap(view, bitmap);
    }
}
