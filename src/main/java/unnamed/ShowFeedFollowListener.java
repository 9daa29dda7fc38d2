/*
 * Dialog callback that, on success, toggles the followed flag of the song's owner; failure changes
 * nothing.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

public class ShowFeedFollowListener implements ActionCallbacks.DialogActionListener
{
    final ShowFeedView view;

    public ShowFeedFollowListener(ShowFeedView view)
    {
        this.view = view;
    }

    @Override
    public void onSuccess()
    {
        this.view.song.user.isFollowed = !view.song.user.isFollowed;
        // Reads the flag after the flip, so the view is told the new state.
        ShowFeedView.updateFollowFromOwner(view, view.song.user.isFollowed);
    }

    @Override
    public void onFailure()
    {

    }
}
