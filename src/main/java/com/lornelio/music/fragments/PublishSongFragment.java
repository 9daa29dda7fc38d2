/*
 * Shows the song to publish (cover, name, singer) with two share toggles, then sends it to the
 * public music API. onLazyLoad fills the views from publishSong and restores each toggle from a
 * stored preference. publish turns on the loading overlay, builds a sorted parameter map, sends
 * the request with a PublishSongCallback and then saves the toggle states. The view fields and
 * publishSong are assigned by the PublishSongFragment_ subclass before onLazyLoad can run. Static
 * helpers let code holding a fragment reference, such as the callback, reach the private
 * hideLoading and clearCacheInBackground.
 */
package com.lornelio.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.PublishActivity;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.PublishSongCallback;
import unnamed.PublishCacheClearRunner;
import unnamed.SongCache;
import unnamed.SpUtils;
import unnamed.ThreadUtils;

public class PublishSongFragment extends LazyLoadFragment {
    protected TextView singer;
    public ImageView weiboIcon;
    protected TextView songName;
    protected RemoteDraweeView albumCover;
    public ImageView wechatIcon;
    protected EditText shareContentText;
    protected TextView publishButton;
    protected ProgressWheel progressWheel;
    protected View coverBg;
    /**
     * Read by onLazyLoad and publish without a null check, so it must be set from the fragment
     * arguments before either runs.
     */
    public PublishSong publishSong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_publish_song, inflater, container, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        albumCover.setUri(Uri.parse(publishSong.photoUrl));
        songName.setText(publishSong.songName);
        singer.setText(publishSong.singer);
        // Only the exact stored value "yes" selects an icon. A missing key reads as "" through
        // readPreference, so a first launch shows both toggles off.
        weiboIcon.setSelected("yes".equals(readPreference("PUB_WEIBO_SHARE")));
        wechatIcon.setSelected("yes".equals(readPreference("PUB_WECHAT_SHARE")));
    }

    private String readPreference(String keyName) {
        return SpUtils.getStringWithDefault(activityRef.get(), keyName, "");
    }

    // focus the share text and bring up the keyboard
    @Override
    public void onResume() {
        super.onResume();
        shareContentText.requestFocus();
        AppUtils.showKeyboard(activityRef.get(), shareContentText);
    }

    // hide the keyboard again
    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(activityRef.get());
    }

    /**
     * Each share button flips its own icon's selected state, and any other view id is ignored. The
     * state is only saved to preferences when publish runs.
     */
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.weibo_btn:
                weiboIcon.setSelected(!weiboIcon.isSelected());
                break;
            case R.id.wechat_btn:
                wechatIcon.setSelected(!wechatIcon.isSelected());
                break;
        }
    }

    public void onBackClick() {
        activityRef.get().onBackPressed();
    }

    public void publish() {
        showLoading();
        // Keys are kept sorted. The same map is used both to build the API object and as the
        // request parameters.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("content", shareContentText.getText().toString());
        map.put("duration", String.valueOf(publishSong.duration));
        // The "photo" key carries publishSong.path, while photoUrl is only used for the cover
        // image.
        map.put("photo", publishSong.path);
        map.put("start_time", publishSong.startTime);
        map.put("uid", LoginSession.getLoginUidText());
        map.put("identify", publishSong.identify);
        // The cast needs the host to be a PublishActivity. An activityId of 0 means none, so "aid"
        // is then left out of the request.
        long activityId = ((PublishActivity) activityRef.get()).activityId;
        if (activityId != 0) {
            map.put("aid", String.valueOf(activityId));
        }
        ApiClient.createPublicMusicApi(map).donePublicMusic(
                map,
                new PublishSongCallback(this));
        // The toggles are saved as soon as the request is sent, before the callback reports back,
        // so the choices persist whatever the outcome.
        SpUtils.putString(activityRef.get(), "PUB_WEIBO_SHARE", weiboIcon.isSelected() ? "yes" : "no");
        SpUtils.putString(activityRef.get(), "PUB_WECHAT_SHARE", wechatIcon.isSelected() ? "yes" : "no");
    }

    /**
     * Reached from outside only through the static clearCacheInBackground(fragment).
     */
    private void clearCacheInBackground() {
        ThreadUtils.execute(PublishCacheClearRunner.getInstance());
    }

    public static void clearPublishCache() {
        clearPublishDir();
    }

    private static void clearPublishDir() {
        // Empties the directory SongCache returns for the "publish" key.
        SongCache.clearDir(SongCache.getCachePath("publish"));
    }

    private void showLoading() {
        // Disabling the button stops a second tap from sending a duplicate request while one is in
        // flight.
        publishButton.setEnabled(false);
        coverBg.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboard(activityRef.get());
    }

    private void hideLoading() {
        // Undoes showLoading except for the keyboard, which stays hidden.
        publishButton.setEnabled(true);
        coverBg.setVisibility(View.GONE);
        progressWheel.setVisibility(View.GONE);
    }

    /**
     * Static bridge so code outside this class can end the loading state on a given fragment.
     */
    public static void hideLoadingFor(PublishSongFragment fragment) {
        fragment.hideLoading();
    }

    public static void clearCacheInBackground(PublishSongFragment fragment) {
        fragment.clearCacheInBackground();
    }
}
