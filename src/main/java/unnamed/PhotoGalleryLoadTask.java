/*
 * Loads one page of photos from the fragment's gallery through PhotoLoader, with 20 and the
 * current page number as arguments. It then posts the list to the main thread in a
 * PhotoGalleryLoadResultTask.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

public class PhotoGalleryLoadTask implements Runnable {

    final PhotoGalleryFragment fragment;

    public PhotoGalleryLoadTask(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<MediaPhoto> photos = PhotoLoader.loadPhotos(fragment.getActivity(), PhotoGalleryFragment.getGallery(fragment), 20, PhotoGalleryFragment.getPageNumber(fragment));
        if (PhotoGalleryFragment.getPageNumber(fragment) == 0) {
            MediaPhoto media = new MediaPhoto();
            media.uri = Uri.parse("nice://camera");
            photos.add(0, media);
        }
        ThreadUtils.postToMain(new PhotoGalleryLoadResultTask(this, photos));
    }
}
