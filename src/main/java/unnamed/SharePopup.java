/*
 * Share popup for one song. show stores the song and calls showChannels, which inflates the share
 * layout, wires all four buttons to this object, hides the action entry and opens a focusable
 * full-width popup at the bottom of the activity's window. onClick dismisses the popup first, then
 * maps the button id to a channel. share takes the song's stored ShareInfo for that channel, marks
 * it with the channel and the viewSong action, and passes it to ShareManager with no callback. The
 * activity is held weakly between showing and clicking.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.muawc.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;

/**
 * Bottom popup offering the share channels for a song: Weibo, WeChat and WeChat moments, each with
 * the song's own ShareInfo for that channel. The song menu's report/delete entry is hidden here.
 */
public class SharePopup implements View.OnClickListener {
    /**
     * Read in share; if the activity has been collected, ShareManager receives null.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Replaced on every showChannels, so onClick dismisses the latest popup.
     */
    private PopupWindow popupWindow;
    /**
     * Only show sets this, so a button shares the last non-null song shown.
     */
    private Song song;

    /**
     * A null song shows nothing.
     */
    public void show(Activity activity, Song song) {
        if (song == null) {
            return;
        }
        this.song = song;
        showChannels(activity);
    }

    final void showChannels(Activity activity) {
        activityRef = new WeakReference<>(activity);
        View contentView = View.inflate(activity, R.layout.popup_share_common_view, null);
        contentView.findViewById(R.id.share_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.action).setVisibility(View.GONE);

        // The final true makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Anchored on the decor view, so the popup sits at the window's bottom edge whatever view
        // opened it.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The cancel id matches no case, so it only dismisses.
        switch (v.getId()) {
            case R.id.share_weibo:
                share(ShareInfo.ShareChannel.weibo);
                break;
            case R.id.share_wechat:
                share(ShareInfo.ShareChannel.wechat);
                break;
            case R.id.share_wechat_moment:
                share(ShareInfo.ShareChannel.wechat_moment);
                break;
        }
    }

    private void share(ShareInfo.ShareChannel channel) {
        ShareManager.getInstance().share(activityRef.get(), createShareInfo(channel), null);
    }

    /**
     * Like the song menu, this writes into the song's own ShareInfo; only the moments share carries
     * the singer and song name.
     */
    ShareInfo createShareInfo(ShareInfo.ShareChannel channel) {
        ShareInfo shareInfo;
        if (channel == ShareInfo.ShareChannel.weibo) {
            shareInfo = song.weiboShareInfo;
        } else if (channel == ShareInfo.ShareChannel.wechat) {
            shareInfo = song.wechatShareInfo;
        } else {
            // Any channel other than weibo and wechat ends up here.
            shareInfo = song.wechatMomentShareInfo;
            ShareInfo.ShareSong shareSong = new ShareInfo.ShareSong();
            shareSong.singer = song.singer;
            shareSong.songName = song.songName;
            // A new ShareSong replaces any earlier one on every moments share.
            shareInfo.shareSong = shareSong;
        }
        // These writes change the song's own object, so the song keeps the last channel and action
        // set here.
        shareInfo.shareChannel = channel;
        shareInfo.shareAction = ShareInfo.ShareAction.viewSong;
        return shareInfo;
    }
}
