/*
 * Queries the media store and stores the bucket list in the activity, falling back to a
 * one-element list with an empty Camera bucket, then posts PhotoBucketReloadRunnable. The list is
 * stored on the calling thread; the views change only on the main thread.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

import java.util.ArrayList;

/**
 * Reloads the buckets the same way as the initial load task, but its main-thread step reselects
 * the previously selected bucket instead of the first one.
 */
public class PhotoBucketReloadTask implements Runnable {
    final PhotoGalleryActivity activity;

    public PhotoBucketReloadTask(PhotoGalleryActivity photoGalleryActivity) {
        this.activity = photoGalleryActivity;
    }

    @Override
    public void run() {
        PhotoGalleryActivity.setBuckets(this.activity, PhotoLoader.loadBuckets(this.activity));
        // Without any bucket on the device, offer an empty camera bucket
        if (PhotoGalleryActivity.getBuckets(this.activity) == null || PhotoGalleryActivity.getBuckets(this.activity).size() == 0) {
            MediaAlbum album = new MediaAlbum();
            // loadPhotos skips the bucket filter for an album whose id is empty, so this
            // placeholder lists all photos.
            album.id = "";
            album.name = "Camera";
            // thumbnailUri stays null here, unlike buckets built by loadBuckets.
            album.count = 0;
            // A fresh list replaces a null or empty one, so the bucket list is never null or empty
            // after this point.
            PhotoGalleryActivity.setBuckets(this.activity, new ArrayList());
            PhotoGalleryActivity.getBuckets(this.activity).add(album);
        }
        ThreadUtils.postToMain(new PhotoBucketReloadRunnable(this));
    }
}
