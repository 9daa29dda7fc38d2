package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderClickB implements View.OnClickListener {
    final FullSongHeaderView_ headerView;

    public FullSongHeaderClickB(FullSongHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // Shares onCollectTabClick with listener C; the clicked view is passed through.
        headerView.onCollectTabClick(v);
    }
}
