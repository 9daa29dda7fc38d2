package unnamed;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

class PhotoGalleryReloadResultTask implements Runnable {

    final PhotoGalleryReloadTask task;

    final List songs;

    PhotoGalleryReloadResultTask(PhotoGalleryReloadTask task, List songs) {
        this.task = task;
        this.songs = songs;
    }

    @Override
    public void run() {
        // Refreshing is switched off first, whatever page is being bound.
        task.fragment.refreshLayout.setRefreshing(false);
        // Page 0 replaces the adapter's items and any other page appends to them. The page is read
        // when this runs.
        if (PhotoGalleryFragment.getPageNumber(task.fragment) == 0) {
            ((PhotoGalleryAdapter) task.fragment.adapter).setItems(songs);
        } else {
            ((PhotoGalleryAdapter) task.fragment.adapter).addItems(songs);
        }
    }
}
