/*
 * Card on the add-friends screen showing one user. It shows the avatar, name, share and praise
 * counts, up to three song tiles, and a follow-relation icon. AddFriendsView_ binds the views,
 * then registerPicItems collects the three tiles in order. setData fills the card from a
 * SongListResult, which the click handlers and follow logic read afterwards. The static accessors
 * let outside code read the feed data and redraw the follow icon.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendsFollowListener;
import unnamed.FollowUserHelper;
import unnamed.LoginSession;
import unnamed.SongListResult;
import unnamed.UriRouter;
import unnamed.UserProfileRoute;
import unnamed.UserSongRouter;

/**
 * 添加朋友
 */
public class AddFriendsView extends RelativeLayout {
    private static final String TAG = AddFriendsView.class.getSimpleName();


    protected AvatarView avatarView;

    protected TextView nameView;

    protected TextView shareNumView;

    protected TextView praiseNumView;

    protected ImageView relationIcon;

    protected AddFriendsPicItemView firstItem;
    protected AddFriendsPicItemView secondItem;
    protected AddFriendsPicItemView thirdItem;

    private SongListResult feedData;

    /**
     * The list order is first, second, third, matching the song index that setData and onItemClick
     * use.
     */
    private List<AddFriendsPicItemView> picItems = new ArrayList<>();

    public AddFriendsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFriendsView(Context context) {
        super(context);
    }

    /**
     * Must run after the three item fields are bound; it is called at the end of onViewChanged.
     */
    protected void registerPicItems() {
        picItems.add(firstItem);
        picItems.add(secondItem);
        picItems.add(thirdItem);
    }

    public void setData(SongListResult feedData) {
        // The result is stored before the views are filled, because updateFollowIcon and the click
        // handlers read it.
        this.feedData = feedData;

        avatarView.setData(feedData.user);
        nameView.setText(feedData.user.name);
        shareNumView.setText(String.format(getResources().getString(R.string.share_num), String.valueOf(feedData.user.musicNum)));
        praiseNumView.setText(String.format(getResources().getString(R.string.praise_num), String.valueOf(feedData.user.likedNum)));

        List<Song> songList = feedData.songList;
        // Tiles beyond the number of songs are hidden. For example, with two songs the first two
        // tiles show songs 0 and 1 and the third is GONE.
        for (int i = 0; i < picItems.size(); i++) {
            if (songList.size() > i) {
                picItems.get(i).setData(songList.get(i));
                picItems.get(i).setVisibility(VISIBLE);
            } else
                picItems.get(i).setVisibility(GONE);
        }
        updateFollowIcon(feedData.user.isFollowed);
    }

    public void openUserProfile() {
        UriRouter.open(getContext(), UserProfileRoute.buildUri(feedData.user.id));
    }

    public void toggleFollow() {
        // A follow is shown at once, before FollowUserHelper runs, while an unfollow leaves the
        // icon unchanged here.
        if (!feedData.user.isFollowed)
            updateFollowIcon(!feedData.user.isFollowed);
        FollowUserHelper.toggleFollow(getContext(), feedData.user, new AddFriendsFollowListener(this));
    }

    public void onItemClick(View v) {
        // Index 0 covers first_item and any other id.
        int index = 0;
        switch (v.getId()) {
            case R.id.second_item:
                index = 1;
                break;
            case R.id.third_item:
                index = 2;
                break;
        }
        // Songs that are missing for the chosen index are ignored, so the click does nothing.
        if (feedData.songList.size() > index) {
            UriRouter.open(getContext(), UserSongRouter.buildUserSongUri(feedData.songList.get(index).id));
        }
    }

    private void updateFollowIcon(boolean isFollow) {
        // On the logged-in user's own card the icon is hidden.
        if (feedData.user.id == Long.parseLong(LoginSession.getLoginUidText())) {
            relationIcon.setVisibility(GONE);
        } else {
            relationIcon.setVisibility(VISIBLE);
            // Followed and a fan gives the mutual icon, followed alone gives the followed icon,
            // and anything else gives the follow icon.
            if (isFollow && feedData.user.isFans)
                relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_each_other_icon));
            else if (isFollow)
                relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.followed_friend_icon));
            else
                relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_friend_icon));
        }
    }

    public static SongListResult getFeedData(AddFriendsView addFriendsView) {
        return addFriendsView.feedData;
    }

    public static void updateFollowState(AddFriendsView addFriendsView, boolean followState) {
        addFriendsView.updateFollowIcon(followState);
    }
}
