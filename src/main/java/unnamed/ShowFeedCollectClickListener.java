/*
 * Click listener holding one feed view. The collect tap goes to the shared onClick, where the
 * clicked view is the only input that differs.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ShowFeedView_;

/**
 * Passes the clicked view on to the shared onClick handler.
 */
public class ShowFeedCollectClickListener implements View.OnClickListener
{
    final ShowFeedView_ view;

    public ShowFeedCollectClickListener(ShowFeedView_ view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View view)
    {
        this.view.onClick(view);
    }
}
