/*
 * Runnable that inserts the image at the Uri's path through the activity's ContentResolver using
 * CameraUtils, then posts a PhotoGalleryRefreshEvent so subscribers reload the gallery.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.activities.PhotoGalleryActivity;
import com.lornelio.music.events.PhotoGalleryRefreshEvent;
import de.greenrobot.event.EventBus;

public class PhotoGalleryInsertTask implements Runnable {
    final PhotoGalleryActivity activity;
    final String name;
    final Uri uri;

    public PhotoGalleryInsertTask(PhotoGalleryActivity photoGalleryActivity, Uri uri, String name) {
        this.activity = photoGalleryActivity;
        this.uri = uri;
        this.name = name;
    }

    @Override
    public void run() {
        CameraUtils.insertImage(this.activity.getContentResolver(), this.uri.getPath(), this.name, this.name);
        // Posted only after insertImage returns, so subscribers see the new image.
        EventBus.getDefault().post(new PhotoGalleryRefreshEvent());
    }
}
