package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SearchSongFragment_;

/**
 * A search tap calls showRefreshing; the view argument is not used.
 */
public class SearchSongClickListener implements View.OnClickListener {
    final SearchSongFragment_ fragment;

    public SearchSongClickListener(SearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.showRefreshing();
    }
}
