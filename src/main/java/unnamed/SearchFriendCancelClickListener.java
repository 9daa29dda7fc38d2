/*
 * Click listener bound to one search-friend fragment; a cancel tap calls that fragment's
 * cancelSearch.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SearchFriendFragment_;

/**
 * A cancel tap leaves the search; the view argument is not used.
 */
public class SearchFriendCancelClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    final SearchFriendFragment_ fragment;

    public SearchFriendCancelClickListener(SearchFriendFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.cancelSearch();
    }
}
