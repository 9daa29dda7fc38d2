/*
 * Shows one song row in a collection list and decides what a tap on it does. setData needs the
 * child views to be bound first, because it writes the cover, name, singer colours and spinner
 * directly. It also stores the song that onItemClick and the removal steps read later. A tap's
 * effect depends on the host activity's type. The static removeSong and closeDialog helpers let
 * code outside the class reach the private removal and dismiss steps.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.CollectActivity;
import com.lornelio.music.activities.PlayingListActivity;
import com.lornelio.music.activities.SearchSongActivity;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import unnamed.ActionDialog;
import unnamed.BigSongRoute;
import unnamed.CollectAdapter;
import unnamed.CollectItemSelectListener;
import unnamed.CollectItemToggleListener;
import unnamed.CollectItemCancelListener;
import unnamed.MusicPlayer;
import unnamed.SongCollectHelper;
import unnamed.UriRouter;

/**
 * 收藏列表
 */
public class CollectItemView extends RelativeLayout {

    /**
     * Assigned only by setData, so onItemClick, showCancelDialog's removal path and
     * removeSongAndDismiss need setData to have run first.
     */
    private Song song;
    /**
     * These views stay null in this class; a subclass assigns them after inflating the layout, and
     * setData dereferences them.
     */
    protected RemoteDraweeView cover;
    protected ProgressBar progressBar;
    protected TextView songNameView;
    protected TextView singerView;
    /**
     * Never invoked inside this class; other code reads it only through the static getCallback.
     */
    private CollectAdapter.OnRemoveRequestListener callback;
    private BaseSongListFragment.SongPlayerListener listener;

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollectItemView(Context context) {
        super(context);
    }

    public void setData(final Song song) {
        this.song = song;
        String url;
        // The thumbnail is preferred; photoUrl is used only when thumbnailUrl is null, so an empty
        // thumbnail string still wins.
        if (song.thumbnailUrl != null) {
            url = song.thumbnailUrl;
        } else {
            url = song.photoUrl;
        }

        cover.setUri(Uri.parse(url));

        songNameView.setText(song.songName);
        singerView.setText(song.singer);

        // 高亮
        if (song.playStatus != Song.PlayStatus.pause) {
            songNameView.setTextColor(getResources().getColor(R.color.home_share_tab_bg));
            singerView.setTextColor(getResources().getColor(R.color.home_share_tab_bg));
        } else {
            songNameView.setTextColor(getResources().getColor(R.color.tab_text_color));
            singerView.setTextColor(getResources().getColor(R.color.grey_text_color));
        }

        // The spinner shows only for loading; any other status, pause included, hides it with GONE
        // so it takes no space.
        if (song.playStatus == Song.PlayStatus.loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    public void onItemClick() {
        // This branch does not return, so the listener block below is still checked afterwards.
        if(getContext() instanceof SearchSongActivity) {
            UriRouter.open(getContext(), BigSongRoute.buildUri(song.id));
        }
        if(listener != null) {
            // A collection screen asks for CacheMode.song, and a playing-list screen passes a null
            // cache mode; any other context makes the tap do nothing with the listener.
            if(getContext() instanceof CollectActivity) {
                listener.onSongAction(song, MusicPlayer.CacheMode.song, MusicPlayer.PlayMode.order);
            } else if(getContext() instanceof PlayingListActivity) {
                listener.onSongAction(song, null, MusicPlayer.PlayMode.order);
            }
        }
    }

    public void showCancelDialog() {
        // Outside CollectActivity this method does nothing, so removal is offered only on the
        // collection screen.
        if (getContext() instanceof CollectActivity) {
            final ActionDialog dialog = new ActionDialog(getContext());
            dialog.setContentText(getResources().getString(R.string.cancel_collect))
                    .setConfirmText(getContext().getString(R.string.confirm))
                    .setConfirmListener(CollectItemSelectListener.create(this, dialog))
                    .setCancelText(getContext().getString(R.string.cancel))
                    .setCancelListener(CollectItemCancelListener.create(dialog))
                    .show();
        }
    }

    private void removeSongAndDismiss(ActionDialog dialog, ActionDialog selectedDialog) {
        // The view itself is handed to the toggle listener, and the dialog is dismissed straight
        // away without waiting for the toggle to finish.
        SongCollectHelper.toggleCollect(song, new CollectItemToggleListener(this));
        dialog.dismiss();
    }

    private static void dismissDialog(ActionDialog dialog, ActionDialog selectedDialog) {
        dialog.dismiss();
    }

    /**
     * Static accessor to the private callback field, for code that holds only a view reference.
     */
    public static CollectAdapter.OnRemoveRequestListener getCallback(CollectItemView collectItemView) {
        return collectItemView.callback;
    }

    public void setCallback(CollectAdapter.OnRemoveRequestListener callback) {
        this.callback = callback;
    }

    public void setListener(BaseSongListFragment.SongPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Static bridge into the private removal step; the selectedDialog argument is passed through
     * unchanged.
     */
    public static void removeSong(CollectItemView collectItemView,ActionDialog dialog,ActionDialog selectedDialog) {
        collectItemView.removeSongAndDismiss(dialog,selectedDialog);
    }

    public static void closeDialog(ActionDialog dialog,ActionDialog selectedDialog) {
        dismissDialog(dialog, selectedDialog);
    }
}
