/*
 * Runnable that calls PhotoGalleryActivity.refreshGallery on the activity it was built with, so
 * the refresh can be posted or scheduled as a task.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

public class PhotoGalleryRefreshRunnable implements Runnable {
    final PhotoGalleryActivity activity;

    public PhotoGalleryRefreshRunnable(PhotoGalleryActivity photoGalleryActivity) {
        this.activity = photoGalleryActivity;
    }

    @Override
    public void run() {
        PhotoGalleryActivity.refreshGallery(this.activity);
    }
}
