/*
 * Runs the fragment's search on every editor action, whatever actionId or key event arrives. It
 * returns true, so the TextView treats the action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchEditorListener implements TextView.OnEditorActionListener {
    final PublishSearchSongFragment_ fragment;

    public PublishSearchEditorListener(PublishSearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        fragment.onSearchAction();
        return true;
    }
}
