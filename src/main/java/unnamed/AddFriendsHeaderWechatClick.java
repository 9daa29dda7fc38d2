/*
 * Holds the header view it was built for and calls its shareInviteToWechat on every click; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddFriendsHeaderView_;

/**
 * Click listener that forwards to the header view's WeChat invite share.
 */
public class AddFriendsHeaderWechatClick implements View.OnClickListener {
    final AddFriendsHeaderView_ headerView;

    public AddFriendsHeaderWechatClick(AddFriendsHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        headerView.shareInviteToWechat();
    }
}
