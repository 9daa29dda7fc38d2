/*
 * A separate class doing what the first-item listener does: every click is passed unchanged to the
 * same row's onItemClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsView_;

/**
 * Same forwarding as AddFriendsFirstItemClick; the handler receives the clicked view.
 */
public class AddFriendsSecondItemClick implements View.OnClickListener {
    final AddFriendsView_ friendsView;

    public AddFriendsSecondItemClick(AddFriendsView_ friendsView) {
        this.friendsView = friendsView;
    }

    @Override
    public void onClick(View v) {
        friendsView.onItemClick(v);
    }
}
