/*
 * Turns the song publish response into a share event and a move to the home screen. Both outcomes
 * hide the fragment's loading indicator. Only code 2000 goes on to parse the weibo and
 * wechat_moment entries of data.share_info into ShareInfo objects, post a PubSongSucEvent on the
 * default EventBus, clear the fragment's cache and open the home route. It reads publishSong, both
 * share icons and activityRef from the fragment.
 */
package unnamed;

import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.fragments.PublishSongFragment;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;

public class PublishSongCallback implements Callback {
    final PublishSongFragment fragment;

    public PublishSongCallback(PublishSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        // A failure only dismisses the loading indicator, and the user stays on the publish
        // screen.
        PublishSongFragment.hideLoadingFor(fragment);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        // Loading is hidden before the code check, so every response, including a rejected one,
        // dismisses it.
        PublishSongFragment.hideLoadingFor(fragment);

        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        if (code != 2000)
            return;

        // If the data, share_info, weibo or wechat_moment key is missing, get returns null and the
        // chained call throws.
        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
        JsonObject shareInfoObject = dataObject.get("share_info").getAsJsonObject();

        Gson gson = new Gson();
        ShareInfo weiboShare = gson.fromJson(shareInfoObject.get("weibo").getAsJsonObject(), ShareInfo.class);
        weiboShare.shareChannel = ShareInfo.ShareChannel.weibo;
        weiboShare.shareAction = ShareInfo.ShareAction.pubSong;

        ShareInfo otherShareInfo = gson.fromJson(shareInfoObject.get("wechat_moment").getAsJsonObject(), ShareInfo.class);
        otherShareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
        otherShareInfo.shareAction = ShareInfo.ShareAction.pubSong;

        //如果是分享到微信朋友圈，以当前发布的歌曲为准
        Song song = new Song();
        song.photoUrl = fragment.publishSong.photoUrl;
        song.singer = fragment.publishSong.singer;
        song.songName = fragment.publishSong.songName;

        //提取分享歌曲内容
        ShareInfo.ShareSong shareSong = new ShareInfo.ShareSong();
        shareSong.singer = song.singer;
        shareSong.songName = song.songName;
        // Only the wechat_moment share gets the song's name and singer; the weibo share keeps
        // whatever Gson parsed.
        otherShareInfo.shareSong = shareSong;

        //事件通知
        final PubSongSucEvent event = new PubSongSucEvent();
        // hasShared takes the weibo icon's selection state, and hasPublished takes the wechat
        // icon's.
        event.hasShared = fragment.weiboIcon.isSelected();
        event.hasPublished = fragment.wechatIcon.isSelected();
        event.songShareInfo = weiboShare;
        event.otherShareInfo = otherShareInfo;
        EventBus.getDefault().post(event);

        PublishSongFragment.clearCacheInBackground(fragment);

        //跳转界面
        UriRouter.open(fragment.activityRef.get(), HomeRoute.buildUri());
        // The value of activityRef.get() is used without a null check, so the activity must still
        // be held when this runs.
        fragment.activityRef.get().finish();
    }
}
