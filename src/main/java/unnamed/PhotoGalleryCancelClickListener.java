/*
 * Connects the cancel control to the gallery activity; the activity is fixed at construction, and
 * its onClick tells the views apart by the one passed in.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PhotoGalleryActivity_;

/**
 * Forwards every click unchanged to the activity's onClick handler.
 */
public class PhotoGalleryCancelClickListener implements View.OnClickListener {
    final PhotoGalleryActivity_ activity;

    public PhotoGalleryCancelClickListener(PhotoGalleryActivity_ photoGalleryActivity_) {
        this.activity = photoGalleryActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
