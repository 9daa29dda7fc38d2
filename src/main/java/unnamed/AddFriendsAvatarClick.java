/*
 * Keeps the row view it was made for and calls its openUserProfile on every click, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Click listener forwarding to the row's open user profile action.
 */
public class AddFriendsAvatarClick implements View.OnClickListener {
    final AddFriendsView_ friendsView;

    public AddFriendsAvatarClick(AddFriendsView_ friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onClick(View v) {
        friendsView.openUserProfile();
    }
}
