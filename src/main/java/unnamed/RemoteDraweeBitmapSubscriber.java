/*
 * Image pipeline subscriber that passes each new bitmap to a listener given at construction and
 * skips the call when none was supplied; a failed data source produces no callback at all.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

public class RemoteDraweeBitmapSubscriber extends BaseBitmapDataSubscriber
{
    final RemoteDraweeView view;
    final RemoteDraweeView.BitmapListener callback;

    public RemoteDraweeBitmapSubscriber(RemoteDraweeView view, RemoteDraweeView.BitmapListener callback)
    {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap)
    {
        // A null callback is allowed; the bitmap result is then dropped without error.
        if(this.callback != null) {
            this.callback.onBitmapLoaded(bitmap);
        }

    }

    @Override
    public void onFailureImpl(DataSource dataSource)
    {
    }
}
