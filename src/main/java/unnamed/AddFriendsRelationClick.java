/*
 * Keeps the row view and calls its toggleFollow on each click, so every tap goes through that
 * method with no state kept here.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Click listener that forwards to the row's follow toggle.
 */
public class AddFriendsRelationClick implements View.OnClickListener {
    final AddFriendsView_ friendsView;

    public AddFriendsRelationClick(AddFriendsView_ friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onClick(View v) {
        friendsView.toggleFollow();
    }
}
