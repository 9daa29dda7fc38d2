/*
 * Main-thread half of PhotoBucketReloadTask: it pushes the newly stored bucket list to the bucket
 * view and selects the activity's selected bucket again. Errors from the view are printed and
 * swallowed.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

class PhotoBucketReloadRunnable implements Runnable {
    final PhotoBucketReloadTask parentTask;

    PhotoBucketReloadRunnable(PhotoBucketReloadTask photoBucketReloadTask) {
        this.parentTask = photoBucketReloadTask;
    }

    @Override
    public void run() {
        try {
            this.parentTask.activity.bucketsView.setPhotoBuckets(PhotoGalleryActivity.getBuckets(this.parentTask.activity));
            // Reselects whatever bucket the activity already had selected, which may be one from
            // before the reload.
            PhotoGalleryActivity.selectBucket(this.parentTask.activity, PhotoGalleryActivity.getSelectedBucket(this.parentTask.activity));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
