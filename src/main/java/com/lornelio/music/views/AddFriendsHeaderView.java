/*
 * Header of the add-friends screen, offering three actions. It can open the relation list page in
 * its weiboFriends mode, share an app download invite to WeChat through ShareManager, and ask the
 * hosting AddFriendsActivity to show its search. Click wiring for these actions is done by the
 * AddFriendsHeaderView_ subclass.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.AddFriendsActivity;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.models.ShareInfo;

import unnamed.LazyLoadFragment;
import unnamed.ShareManager;
import unnamed.SpUtils;

public class AddFriendsHeaderView extends RelativeLayout {

    public AddFriendsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddFriendsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFriendsHeaderView(Context context) {
        super(context);
    }

    public void openWeiboFriends() {
        Intent intent = RelationListActivity_.intentBuilder(getContext())
                .setPageType(LazyLoadFragment.FragmentType.weiboFriends)
                .get();
        getContext().startActivity(intent);
    }

    public void shareInviteToWechat() {
        ShareInfo info = new ShareInfo();
        info.shareUrl = "http://www.songshare.example/download/app";
        info.shareAction = ShareInfo.ShareAction.invite;
        info.shareChannel = ShareInfo.ShareChannel.wechat;
        info.shareTitle = getContext().getString(R.string.invite_wechat_friends_title);
        // The string resource receives the logged-in user's name, or an empty string if
        // LOGIN_USER_NAME was never stored.
        info.shareDescription = String.format(getContext().getString(R.string.invite_wechat_friends_desc), SpUtils.getStringWithDefault(getContext(), "LOGIN_USER_NAME", ""));

        ShareManager.getInstance().share(getContext(), info, null);
    }

    /**
     * Does nothing when the view is hosted by any Context other than AddFriendsActivity.
     */
    public void refreshAddFriendsActivity(){
        if(getContext() instanceof AddFriendsActivity)
            ((AddFriendsActivity) getContext()).showSearch();
    }
}
