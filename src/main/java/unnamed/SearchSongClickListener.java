package unnamed;

import android.view.View;

import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.fragments.SearchSongFragment_;
import com.lornelio.music.views.SearchSongView;

import de.greenrobot.event.EventBus;

/**
 * A cancel tap leaves the search; the view argument is not used.
 * Built with a SearchSongView, a tap posts its grouped song as a sticky SearchSongEvent instead.
 * The grouped song is read at click time, not when the listener is built.
 */
public class SearchSongClickListener implements View.OnClickListener {
    final SearchSongFragment_ fragment;
    SearchSongView view;

    public SearchSongClickListener(SearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    public SearchSongClickListener(SearchSongView view) {
        this.fragment = null;
        this.view = view;
    }

    @Override
    public void onClick( View view) {
        if (fragment == null) {
            EventBus.getDefault().postSticky(new SearchSongEvent(SearchSongView.getSong(this.view)));
            return;
        }
        fragment.cancelSearch();
    }
}
