/*
 * Touch listener that forwards every touch on its view to the activity's onOverlayTouched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PhotoGalleryActivity_;

public class PhotoGalleryTouchListener implements View.OnTouchListener {
    final PhotoGalleryActivity_ activity;

    public PhotoGalleryTouchListener(PhotoGalleryActivity_ photoGalleryActivity_) {
        this.activity = photoGalleryActivity_;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onOverlayTouched();
        // Returning true consumes the event, so views beneath this one get no touch.
        return true;
    }
}
