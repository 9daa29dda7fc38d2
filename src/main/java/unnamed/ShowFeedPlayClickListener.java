/*
 * Click listener holding one feed view. The play tap goes to onInnerClick, which the song-name
 * listener shares, so only the clicked view differs.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ShowFeedView_;

/**
 * Passes the clicked view on to the shared onInnerClick handler.
 */
public class ShowFeedPlayClickListener implements View.OnClickListener
{
    final ShowFeedView_ view;

    public ShowFeedPlayClickListener(ShowFeedView_ view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View view)
    {
        this.view.onInnerClick(view);
    }
}
