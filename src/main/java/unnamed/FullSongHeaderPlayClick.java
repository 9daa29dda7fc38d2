/*
 * The clicked view is dropped and playSong runs on the header bound at construction, so every view
 * using this listener calls the same playSong.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.FullSongHeaderView_;

/**
 * Click listener forwarding to the header's play action.
 */
public class FullSongHeaderPlayClick implements View.OnClickListener {
    final FullSongHeaderView_ headerView;

    public FullSongHeaderPlayClick(FullSongHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.playSong();
    }
}
