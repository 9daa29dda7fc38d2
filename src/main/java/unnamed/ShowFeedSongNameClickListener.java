/*
 * Click listener holding one feed view. The song-name tap goes to onInnerClick, which the play
 * listener shares, so only the clicked view differs.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ShowFeedView_;

/**
 * Passes the clicked view on to the shared onInnerClick handler.
 */
public class ShowFeedSongNameClickListener implements View.OnClickListener
{
    final ShowFeedView_ view;

    public ShowFeedSongNameClickListener(ShowFeedView_ view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View view)
    {
        this.view.onInnerClick(view);
    }
}
