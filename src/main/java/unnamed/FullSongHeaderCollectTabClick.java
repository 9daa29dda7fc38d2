/*
 * Routes clicks on the view it is attached to into the header's onCollectTabClick; the handler
 * logic lives in FullSongHeaderView_, not here.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderCollectTabClick implements View.OnClickListener {
    final FullSongHeaderView_ headerView;

    public FullSongHeaderCollectTabClick(FullSongHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // Same handler as FullSongHeaderCoverClick, again receiving the clicked view.
        headerView.onCollectTabClick(v);
    }
}
