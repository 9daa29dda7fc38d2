/*
 * Runnable that reads the activity's photo list via getPhotos and passes it to showPhotos, so the
 * display update can run as a posted task.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

public class PhotoGalleryUpdateRunnable implements Runnable {
    final PhotoGalleryActivity activity;

    public PhotoGalleryUpdateRunnable(PhotoGalleryActivity photoGalleryActivity) {
        this.activity = photoGalleryActivity;
    }

    @Override
    public void run() {
        this.activity.showPhotos(PhotoGalleryActivity.getPhotos(this.activity));
    }
}
