/*
 * Click listener holding one feed view. Unlike most of the feed listeners, it calls onTap without
 * passing the clicked view on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ShowFeedView_;

/**
 * Forwards to onTap. Which view was clicked is not passed on.
 */
public class ShowFeedCoverClickListener implements View.OnClickListener
{
    final ShowFeedView_ view;

    public ShowFeedCoverClickListener(ShowFeedView_ view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View view)
    {
        this.view.onTap();
    }
}
