/*
 * Main-thread half of PhotoBucketLoadTask: it reads the bucket list the task stored in the
 * activity and pushes it into the bucket view.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

class PhotoBucketLoadRunnable implements Runnable {
    /**
     * Gives access to the activity through the task that posted this runnable.
     */
    final PhotoBucketLoadTask parentTask;

    PhotoBucketLoadRunnable(PhotoBucketLoadTask photoBucketLoadTask) {
        this.parentTask = photoBucketLoadTask;
    }

    @Override
    public void run() {
        // Sets the selection listener, then shows the buckets and selects the first one.
        this.parentTask.activity.bucketsView.setListener(new PhotoBucketSelectListener(this));
        try {
            this.parentTask.activity.bucketsView.setPhotoBuckets(PhotoGalleryActivity.getBuckets(this.parentTask.activity));
            // When coming from the load task, the list always holds at least the placeholder
            // bucket.
            if (PhotoGalleryActivity.getBuckets(this.parentTask.activity).size() > 0) {
                // loadBuckets orders buckets by their newest photo, so the first one holds the
                // most recent picture.
                PhotoGalleryActivity.selectBucket(this.parentTask.activity, PhotoGalleryActivity.getBuckets(this.parentTask.activity).get(0));
            }
        } catch (Exception exc) {
            // Errors from the view are printed and swallowed.
            exc.printStackTrace();
        }
    }
}
