/*
 * Click listener bound to one generated header view; the header's onCollectTabClick decides what a
 * cover click does, using the view it is given.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderCoverClick implements View.OnClickListener {
    final FullSongHeaderView_ headerView;

    public FullSongHeaderCoverClick(FullSongHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // Shares onCollectTabClick with FullSongHeaderCollectTabClick and passes the clicked view.
        headerView.onCollectTabClick(v);
    }
}
