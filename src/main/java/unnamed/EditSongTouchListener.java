/*
 * One shared, stateless touch listener. Every view it is set on gets the result of
 * EditSongFragment.isTouchConsumed for that view and event, and a result of true consumes the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.fragments.EditSongFragment;

public final class EditSongTouchListener implements View.OnTouchListener {

    private static final EditSongTouchListener INSTANCE = new EditSongTouchListener();

    private EditSongTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return EditSongFragment.isTouchConsumed(v, event);
    }
}
