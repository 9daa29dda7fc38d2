/*
 * Reacts to a bucket picked in the photo bucket popup by posting the chosen album on the default
 * EventBus and then dismissing the popup.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;
import com.lornelio.music.events.PhotoBucketSelectEvent;
import com.lornelio.music.views.PopupPhotoBucketsView;
import de.greenrobot.event.EventBus;

class PhotoBucketSelectListener implements PopupPhotoBucketsView.BucketListener {
    final PhotoBucketLoadRunnable parentRunnable;

    PhotoBucketSelectListener(PhotoBucketLoadRunnable photoGalleryLoadRunnable) {
        this.parentRunnable = photoGalleryLoadRunnable;
    }

    @Override
    public void onBucketSelected(MediaAlbum mediaAlbum) {
        try {
            EventBus.getDefault().post(new PhotoBucketSelectEvent(mediaAlbum));
            // The activity is reached through the parent runnable's parentTask. If posting throws,
            // the dismiss is skipped and the exception is only printed.
            PhotoGalleryActivity.dismissBuckets(this.parentRunnable.parentTask.activity);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
