/*
 * Editor action listener for the song search box: any action ID or key event reloads the
 * fragment's data.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.fragments.SearchSongFragment_;

public class SearchSongEditorActionListener implements TextView.OnEditorActionListener {
    final SearchSongFragment_ fragment;

    public SearchSongEditorActionListener(SearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction( TextView textView, int actionId, KeyEvent keyEvent) {
        fragment.reloadData();
        // Returning true marks the action as consumed.
        return true;
    }
}
