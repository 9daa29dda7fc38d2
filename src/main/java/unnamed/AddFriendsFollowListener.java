/*
 * When the follow dialog action succeeds, inverts the followed flag on the view's feed user and
 * then passes the new value to updateFollowState. A failure changes nothing.
 */
package unnamed;

import com.lornelio.music.views.AddFriendsView;

public class AddFriendsFollowListener implements ActionCallbacks.DialogActionListener {
    final AddFriendsView friendsView;

    public AddFriendsFollowListener(AddFriendsView friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onSuccess() {
        AddFriendsView.getFeedData(friendsView).user.isFollowed = !AddFriendsView.getFeedData(friendsView).user.isFollowed;
        AddFriendsView.updateFollowState(friendsView, AddFriendsView.getFeedData(friendsView).user.isFollowed);
    }

    @Override
    public void onFailure() {

    }
}
