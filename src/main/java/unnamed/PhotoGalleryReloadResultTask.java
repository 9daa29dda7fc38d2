/*
 * Main-thread step after a gallery reload. It stops the refresh spinner, then sets the adapter's
 * items if the fragment's page number is 0 and adds them if not. That page number is read at run
 * time rather than carried over from the load.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

class PhotoGalleryReloadResultTask implements Runnable {

    final PhotoGalleryReloadTask task;

    final List photos;

    PhotoGalleryReloadResultTask(PhotoGalleryReloadTask task, List photos) {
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
