/*
 * Lazily created singleton that picks a share task per call: weibo gets a WeiboShareTask and every
 * other channel a WechatShareTask. The task is then told its channel and started with the context,
 * the ShareInfo and the callback.
 */
package unnamed;

import android.content.Context;

import com.lornelio.music.models.ShareInfo;

/**
 * Shares a ShareInfo to the channel it names: WeChat chats and moments through the WeChat app,
 * Weibo as a status through the Weibo API with the token stored at Weibo sign-in. The callback
 * may be null.
 */
public class ShareManager {

    public interface ShareCallback {
        void onShareFailure(Exception e);

        void onShareSuccess();
    }

    private static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            // Created on the first call; every later call returns this same object.
            instance = new ShareManager();
        }
        return instance;
    }

    public void share(Context context, ShareInfo shareInfo, ShareCallback callback) {
        // Any channel other than weibo, wechat_moment included, goes to WechatShareTask.
        ShareTask task = shareInfo.shareChannel == ShareInfo.ShareChannel.weibo ? new WeiboShareTask() : new WechatShareTask();
        // Set before start, so the task already knows its channel when it begins.
        task.shareType = shareInfo.shareChannel;
        task.start(context, shareInfo, callback);
    }
}
