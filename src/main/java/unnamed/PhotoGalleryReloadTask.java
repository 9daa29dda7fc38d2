/*
 * Reads a page of photos through PhotoLoader from the fragment's gallery, passing 20 and the
 * fragment's page number. It then hands the result to the main thread as a
 * PhotoGalleryReloadResultTask.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

public class PhotoGalleryReloadTask implements Runnable {

    final PhotoGalleryFragment fragment;

    public PhotoGalleryReloadTask(PhotoGalleryFragment fragment) {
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
        ThreadUtils.postToMain(new PhotoGalleryReloadResultTask(this, photos));
    }
}
