/*
 * Holds one AddFriendsHeaderView_ and calls its refreshAddFriendsActivity on each click; the
 * clicked view argument is not used.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsHeaderView_;

/**
 * Click listener that forwards to the header view's refresh of the add-friends screen.
 */
public class AddFriendsHeaderInputClick implements View.OnClickListener {
    final AddFriendsHeaderView_ headerView;

    public AddFriendsHeaderInputClick(AddFriendsHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.refreshAddFriendsActivity();
    }
}
