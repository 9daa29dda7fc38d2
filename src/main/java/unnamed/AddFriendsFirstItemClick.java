/*
 * Keeps one AddFriendsView_ row and passes each click, with the clicked view, straight to that
 * row's onItemClick method.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Click listener passing the clicked view to the row's item click handler.
 */
public class AddFriendsFirstItemClick implements View.OnClickListener {
    final AddFriendsView_ friendsView;

    public AddFriendsFirstItemClick(AddFriendsView_ friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onClick(View v) {
        friendsView.onItemClick(v);
    }
}
