/*
 * Click listener that forwards the clicked view to handleClick on the playlist header view it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Passes the clicked view to the header's shared handleClick, as the other playlist header
 * listeners do.
 */
public class PlayListHeaderCollectClick implements View.OnClickListener {
    /**
     * Assigned once in the constructor and never reassigned.
     */
    final PlayListHeaderView_ headerView;

    public PlayListHeaderCollectClick(PlayListHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.handleClick(v);
    }
}
