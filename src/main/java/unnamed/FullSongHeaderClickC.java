package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderClickC implements View.OnClickListener {
    final FullSongHeaderView_ headerView;

    public FullSongHeaderClickC(FullSongHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // Same handler as listener B, again receiving the clicked view.
        headerView.onCollectTabClick(v);
    }
}
