/*
 * Turns a fling on the edit screen into a seek by passing the horizontal velocity to the
 * fragment's onSeek.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.fragments.EditSongFragment;

public class EditSongGestureListener extends GestureDetector.SimpleOnGestureListener {
    final EditSongFragment fragment;

    public EditSongGestureListener(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        fragment.onSeek(velocityX);
        // Returning true marks the fling as handled; the vertical velocity is ignored.
        return true;
    }
}
