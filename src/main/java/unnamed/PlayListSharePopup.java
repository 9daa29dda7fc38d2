/*
 * Share popup for a play list: show stores the list before calling showChannels, and
 * createShareInfo copies that list's share URL, title, description and photo URL into a new
 * ShareInfo for the given channel.
 */
package unnamed;

import android.app.Activity;

import com.lornelio.music.models.PlayList;
import com.lornelio.music.models.ShareInfo;

/**
 * The share channels for a play list: its link, title, description and cover.
 */
public class PlayListSharePopup extends SharePopup {
    /**
     * Null until show runs, and createShareInfo reads it, so show must be called first.
     */
    private PlayList playList;

    public void show(Activity activity, PlayList playList) {
        this.playList = playList;
        showChannels(activity);
    }

    @Override
    ShareInfo createShareInfo(ShareInfo.ShareChannel channel) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareChannel = channel;
        shareInfo.shareAction = ShareInfo.ShareAction.playList;
        shareInfo.shareUrl = playList.shareUrl;
        shareInfo.shareTitle = playList.title;
        shareInfo.shareDescription = playList.description;
        shareInfo.sharePhotoUrl = playList.photoUrl;
        return shareInfo;
    }
}
