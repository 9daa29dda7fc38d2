/*
 * Editor action listener for the friend search box: any action ID or key event reloads the
 * fragment's data.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.fragments.SearchFriendFragment_;

public class SearchFriendEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFriendFragment_ fragment;

    public SearchFriendEditorActionListener(SearchFriendFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction( TextView textView, int actionId, KeyEvent keyEvent) {
        fragment.reloadData();
        // Returning true marks the action as consumed.
        return true;
    }
}
