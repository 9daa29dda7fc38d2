/*
 * Runnable that captures an activity, a bitmap and an ImageView, and when run passes all three to
 * PlayActivity.applyBlurTo. The constructor is private, so create is the only way to build one,
 * and the captured values cannot change once it is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lornelio.music.activities.PlayActivity;

public final class PlayCoverUpdateRunnable implements Runnable {
    private final Bitmap bitmap;
    private final PlayActivity activity;
    private final ImageView view;

    private PlayCoverUpdateRunnable(PlayActivity activity, Bitmap bitmap, ImageView view) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.view = view;
    }

    public static Runnable create(PlayActivity activity, Bitmap bitmap, ImageView view) {
        return new PlayCoverUpdateRunnable(activity, bitmap, view);
    }

    @Override
    public void run() {
        PlayActivity.applyBlurTo(activity, bitmap, view);
    }
}
