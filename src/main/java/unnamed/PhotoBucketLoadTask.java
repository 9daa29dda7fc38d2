/*
 * Runs the media-store query on whatever thread executes it and stores the result in the activity,
 * putting in a single empty Camera bucket when nothing was found. The view work is then handed to
 * PhotoBucketLoadRunnable on the main thread.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

import java.util.ArrayList;

/**
 * Loads the photo buckets, then posts the view update to the main thread.
 */
public class PhotoBucketLoadTask implements Runnable {
    final PhotoGalleryActivity activity;

    public PhotoBucketLoadTask(PhotoGalleryActivity photoGalleryActivity) {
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
        // Views are touched only in the posted runnable, after the bucket list has been set.
        ThreadUtils.postToMain(new PhotoBucketLoadRunnable(this));
    }
}
