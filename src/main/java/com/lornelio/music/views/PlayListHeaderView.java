/*
 * Shows a playlist's cover, title, description and collect state at the top of a playlist page,
 * and turns taps on play, collect and share into player, network and popup actions. setData must
 * run first, since handleClick ignores every tap while no playlist is set. The cover request gets
 * a callback built on this view. The blurred background is made in steps: postBlurredBackground
 * hands a task to ThreadUtils.execute, blurBackground posts its result with
 * ThreadUtils.postToMain, and setBackgroundBitmap shows it. The helper classes reach these private
 * steps through the static access methods at the bottom.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.PlayList;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiClient;
import com.google.gson.JsonElement;
import unnamed.BlurConfig;
import unnamed.LoginSession;
import unnamed.MusicPlayer;
import unnamed.PlayListCollectCallback;
import unnamed.PlayListHeaderBackgroundTask;
import unnamed.PlayListHeaderBlurTask;
import unnamed.PlayListHeaderImageCallback;
import unnamed.PlayListHeaderOpenPlayRunnable;
import unnamed.PlayListSharePopup;
import unnamed.PlayRoute;
import unnamed.SpUtils;
import unnamed.ThreadUtils;
import unnamed.UriRouter;

public class PlayListHeaderView extends RelativeLayout {
    /**
     * One shared callback instance, built on this view, receives the result of both the collect
     * and the uncollect requests.
     */
    private Callback<JsonElement> collectCallback = new PlayListCollectCallback(this);
    protected ImageView bgImage;
    protected RemoteDraweeView coverImage;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView collectIcon;
    private PlayList playList;
    /**
     * Set by the owning list screen; while it is null the play button does nothing.
     */
    private BaseSongListFragment.SongPlayerListener songPlayerListener;
    /**
     * Created on the first share tap and reused for later ones.
     */
    private PlayListSharePopup shareHelper;

    public PlayListHeaderView(Context context) {
        super(context);
    }

    public PlayListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dispatches by the tapped view's id; ids other than play, collect and share are ignored.
     */
    public void handleClick(View view) {
        if (playList == null) return;

        switch (view.getId()) {
            case R.id.play: {
                if (songPlayerListener != null) {
                    songPlayerListener.onSongAction(null, MusicPlayer.CacheMode.song, MusicPlayer.PlayMode.order);
                    // The player is first told to start the list in order, and a task built on
                    // this view runs 200 ms later.
                    ThreadUtils.postDelayed(PlayListHeaderOpenPlayRunnable.create(this), 200);
                }
            }
            break;
            case R.id.collect: {
                toggleCollect();
            }
            break;
            case R.id.share:
                if (shareHelper == null) {
                    shareHelper = new PlayListSharePopup();
                }
                if (playList != null) {
                    // The cast requires this view to live in an Activity context.
                    shareHelper.show((Activity) getContext(), playList);
                }
                break;
        }
    }

    public void setSongPlayerListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    /**
     * Sends the collect or uncollect request for the current playlist, with pid and uid in a
     * sorted map.
     */
    private void toggleCollect() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(playList.id));
        params.put("uid", LoginSession.getLoginUidText());
        // The icon flips at once, before the server answers, while the branch below still reads
        // the old isCollected value, which this method does not change. For example, with
        // isCollected true the icon is deselected and uncollectPlaylist is sent.
        updateCollectState(!playList.isCollected);
        if (playList.isCollected) {
            // The hint toast is shown only the first time for each direction, recorded by storing
            // yes under a preference key that must stay spelled exactly as it is.
            if (!"yes".equals(SpUtils.getString(getContext(), "SHOW_PLAY_LIST_UNCOLLCET"))) {
                Toast.makeText(getContext(), getResources().getString(R.string.play_list_uncollect), Toast.LENGTH_SHORT).show();
                SpUtils.putString(getContext(), "SHOW_PLAY_LIST_UNCOLLCET", "yes");
            }
            ApiClient.createPlaylistApi(params).uncollectPlaylist(params, collectCallback);
        } else {
            if (!"yes".equals(SpUtils.getString(getContext(), "SHOW_PLAY_LIST_COLLECT"))) {
                Toast.makeText(getContext(), getResources().getString(R.string.play_list_collect), Toast.LENGTH_SHORT).show();
                SpUtils.putString(getContext(), "SHOW_PLAY_LIST_COLLECT", "yes");
            }
            ApiClient.createPlaylistApi(params).collectPlaylist(params, collectCallback);
        }
    }

    public void setData(PlayList playList) {
        // A null playlist is ignored and the previous one stays shown.
        if (playList != null) {
            this.playList = playList;
            // The cover request gets a callback built on this view, so the loaded image can be
            // passed back to it.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(playList.photoUrl)).build();
            coverImage.setUri(request, PlayListHeaderImageCallback.create(this));
            titleView.setText(playList.title);
            descView.setText(playList.description);
            updateCollectState(playList.isCollected);
        }
    }

    /**
     * A null bitmap is dropped; otherwise a blur task for it is handed to ThreadUtils.execute.
     */
    private void postBlurredBackground(Bitmap bitmap) {
        if (bitmap != null) {
            ThreadUtils.execute(PlayListHeaderBlurTask.create(this, bitmap));
        }
    }

    private void blurBackground(Bitmap bitmap) {
        BlurConfig blurConfig = new BlurConfig();
        blurConfig.setBitmap(bitmap);
        // Blurs with a value of 200 on the calling thread, then posts a task carrying the result
        // with ThreadUtils.postToMain.
        ThreadUtils.postToMain(PlayListHeaderBackgroundTask.create(this, blurConfig.blur(200)));
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        bgImage.setImageBitmap(bitmap);
    }

    private void updateCollectState(boolean isCollect) {
        collectIcon.setSelected(isCollect);
    }

    /**
     * Opens the play screen route; it is reached through accessOpenPlayPage.
     */
    private void openPlayPage() {
        UriRouter.open(getContext(), PlayRoute.buildUri());
    }

    // Accessors used by the callback and task classes.
    public static PlayList getPlayList(PlayListHeaderView view) {
        return view.playList;
    }

    public static void accessPostBlurredBackground(PlayListHeaderView view, Bitmap bitmap) {
        view.postBlurredBackground(bitmap);
    }

    public static void accessOpenPlayPage(PlayListHeaderView view) {
        view.openPlayPage();
    }

    public static void accessBlurBackground(PlayListHeaderView view, Bitmap bitmap) {
        view.blurBackground(bitmap);
    }

    public static void accessSetBackgroundBitmap(PlayListHeaderView view, Bitmap bitmap) {
        view.setBackgroundBitmap(bitmap);
    }

}
