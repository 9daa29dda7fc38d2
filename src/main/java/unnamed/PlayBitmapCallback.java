/*
 * Listener that, when a RemoteDraweeView finishes loading a bitmap, passes that bitmap to
 * PlayActivity.setBackgroundOf for the captured activity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.views.RemoteDraweeView;

public final class PlayBitmapCallback implements RemoteDraweeView.BitmapListener {
    private final PlayActivity activity;

    private PlayBitmapCallback(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as the
     * BitmapListener interface.
     */
    public static RemoteDraweeView.BitmapListener create(PlayActivity activity) {
        return new PlayBitmapCallback(activity);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        PlayActivity.setBackgroundOf(this.activity, bitmap);
    }
}
