/*
 * Click listener whose onClick calls handleClick on its playlist header view with the view that
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Shares handleClick with the other playlist header listeners; the clicked view is passed through.
 */
public class PlayListHeaderShareClick implements View.OnClickListener {
    final PlayListHeaderView_ headerView;

    public PlayListHeaderShareClick(PlayListHeaderView_ headerView) {
        this.headerView = headerView;
    }

    /**
     * Keeps no state of its own between clicks.
     */
    @Override
    public void onClick(View v) {
        headerView.handleClick(v);
    }
}
