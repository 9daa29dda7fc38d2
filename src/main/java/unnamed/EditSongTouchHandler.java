/*
 * Routes touches on a view to EditSongFragment_'s onWaveformTouch and returns its result, so the
 * fragment decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

public class EditSongTouchHandler implements View.OnTouchListener {
    final EditSongFragment_ fragment;

    public EditSongTouchHandler(EditSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onWaveformTouch(motionEvent);
    }
}
