/*
 * Main-thread half of a gallery page load. It ends the refresh spinner, then replaces the
 * adapter's items when the fragment's page number is 0 and appends them otherwise. The page number
 * is read when this runs, not when the photos were loaded.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

class PhotoGalleryLoadResultTask implements Runnable {

    final PhotoGalleryLoadTask task;

    final List photos;

    PhotoGalleryLoadResultTask(PhotoGalleryLoadTask task, List photos) {
        this.task = task;
        this.photos = photos;
    }

    @Override
    public void run() {
        task.fragment.refreshLayout.setRefreshing(false);
        if (PhotoGalleryFragment.getPageNumber(task.fragment) == 0) {
            ((PhotoGalleryAdapter) task.fragment.adapter).setItems(photos);
        } else {
            ((PhotoGalleryAdapter) task.fragment.adapter).addItems(photos);
        }
    }
}
