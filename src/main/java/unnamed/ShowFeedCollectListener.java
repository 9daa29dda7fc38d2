/*
 * Dialog callback that toggles the song's collected flag in place on success; nothing is redrawn
 * here and failure leaves the flag unchanged.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

public class ShowFeedCollectListener implements ActionCallbacks.DialogActionListener
{
    final ShowFeedView view;

    public ShowFeedCollectListener(ShowFeedView view)
    {
        this.view = view;
    }

    @Override
    public void onSuccess()
    {
        view.song.isCollected = !view.song.isCollected;
    }

    @Override
    public void onFailure()
    {

    }
}
