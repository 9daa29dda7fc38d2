/*
 * Keeps the row view; every click goes to its onItemClick with the clicked view, so that handler
 * works out which item was hit.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * The clicked view is passed through, as with the first and second item listeners.
 */
public class AddFriendsThirdItemClick implements View.OnClickListener {
    final AddFriendsView_ friendsView;

    public AddFriendsThirdItemClick(AddFriendsView_ friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onClick(View v) {
        friendsView.onItemClick(v);
    }
}
