/*
 * The profile song list shows the shared SongPlayTracker.songs in a ShowFeedAdapter and, after
 * setupViews, scrolls to the song whose id is songId, or to the top when no song has that id.
 * Later pages of the visited user's songs come from loadData with nextKey and reach
 * ProfileSongListCallback. The first loadData call only clears firstLoad, because the list is
 * already shown. Song deletions arrive over the EventBus after setupViews registers this fragment,
 * and each one redraws the whole list.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.List;
import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DividerDecoration;
import unnamed.LazyLoadFragment.FragmentType;
import unnamed.LoginSession;
import unnamed.ProfileSongListCallback;
import unnamed.ProfileSongListScrollTask;
import unnamed.ShowFeedAdapter;
import unnamed.SongPlayTracker;
import de.greenrobot.event.EventBus;

public class ProfileSongListFragment extends BaseSongListFragment {
    private static final String TAG = ProfileSongListFragment.class.getSimpleName();
    // the first loadData call is skipped
    private boolean firstLoad = true;

    /**
     * The visited user, sent as visit_uid.
     */
    protected long userId;

    /**
     * This screen pages with nextKey, not the base pageToken; it starts from the argument and
     * becomes "0" after resetPageToken.
     */
    public String  nextKey;

    /**
     * The song to scroll to, found by id in SongPlayTracker.songs.
     */
    protected long songId;

    protected String songName;

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        headerView.setLeftBtnBackArrow();
        // Without a name the header title is not set here.
        if(songName != null) {
            headerView.setContentTitleView(songName);
        }
        type = FragmentType.profileSongList;
        adapter = new ShowFeedAdapter(activityRef.get(), type);
        ((ShowFeedAdapter) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, AppUtils.dpToPx(activityRef.get(), 10.0F), 0, 0);
        recyclerView.addItemDecoration(new DividerDecoration(activityRef.get(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));
        // Guarded so a repeated setupViews does not register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((ShowFeedAdapter) adapter).showSongs(SongPlayTracker.songs);
        // Posted to refreshLayout's queue, so it runs after setupViews has returned.
        refreshLayout.post(ProfileSongListScrollTask.create(this));
    }

    private void scrollToCurrentSong() {
        stopRefreshing();
        // Offset 0 puts the chosen row at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(indexOfCurrentSong(), 0);
    }

    public void onEvent(DeleteSongEvent event) {
        ((ShowFeedAdapter) adapter).removeSong(event.songId);
        // Refreshes every row after removeSong, not just the removed one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetPageToken() {
        // Resets nextKey, the token loadData actually sends, rather than pageToken.
        nextKey = "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        headerView.refreshLoading();
    }

    private int indexOfCurrentSong() {
        List<Song> songs = SongPlayTracker.songs;
        // Linear search by id: with ids [5, 9, 12] and songId 9 it returns 1; with songId 7, or an
        // empty list, it falls through to 0.
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).id == songId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void loadData() {
        // The first call only clears the flag; every later call sends a request.
        if(firstLoad) {
            firstLoad = false;
        } else {
            final TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", LoginSession.getLoginUidText());
            params.put("visit_uid", String.valueOf(userId));
            params.put("next_key", nextKey);
            // ProfileSongListCallback receives this fragment with the page.
            ApiClient.createUserApi(params).getUserSongs(params, new ProfileSongListCallback(this));
        }
    }

    /**
     * Static access to the private scrollToCurrentSong.
     */
    public static void scrollToCurrentSong(ProfileSongListFragment profileSongListFragment) {
        profileSongListFragment.scrollToCurrentSong();
    }

}
