/*
 * The playlist screen builds its header, song adapter and dividers in setupViews, then asks the
 * playlist API once for the detail, passing PlayListDetailCallback. loadData asks for one page of
 * songs, passing PlayListSongsCallback. Both requests use pid and the login uid, so playListId
 * must already be set by argument injection before setupViews runs. The fetched PlayList is kept
 * in a private field that outside code, such as the callbacks, reads and writes only through the
 * static getPlayList and setPlayList.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.models.PlayList;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.DividerDecoration;
import unnamed.LazyLoadFragment.FragmentType;
import unnamed.LoginSession;
import unnamed.PlayListDetailCallback;
import unnamed.PlayListSongAdapter;
import unnamed.PlayListSongsCallback;
import unnamed.SongListView;

/**
 * Shows the songs of the playlist playListId. The detail is fetched once in setupViews, and songs
 * arrive page by page through loadData using pageToken.
 */
public class PlayListDetailFragment extends BaseSongListFragment {
    private static final String TAG = PlayListDetailFragment.class.getSimpleName();

    /**
     * Private and set only through the static setPlayList, so it stays null until that is called.
     */
    private PlayList playList;
    protected CustomHeaderView headerView;

    /**
     * Stays 0 unless arguments supply it, and is sent as "pid" in both the detail and the songs
     * request.
     */
    protected long playListId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        type = FragmentType.playListDetail;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.play_list));
        // The adapter must also be a SongListView, or the cast on the next line throws
        // ClassCastException.
        adapter = new PlayListSongAdapter(activityRef.get());
        ((SongListView) adapter).setListener(listener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_10_dp));
        // Runs after the adapter is attached, so whatever the detail callback does can already
        // reach a working list.
        loadPlayListDetail();
    }

    private void loadPlayListDetail() {
        // TreeMap keeps the keys in sorted order, and the same map is given both to
        // createPlaylistApi and to the call itself.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(playListId));
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createPlaylistApi(params).playlistDetail(params, new PlayListDetailCallback(this));
    }

    @Override
    public void resetPageToken() {
        // "0" is the starting token, and loadData sends it as next_key to ask for the first page.
        pageToken = "0";
    }

    @Override
    public void loadData() {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(playListId));
        // Passes the current pageToken, so the same token gives the same page again until
        // something outside this method changes it.
        params.put("next_key", pageToken);
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createPlaylistApi(params).playlistSongs(params, new PlayListSongsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display.
        headerView.refreshLoading();
    }

    public static PlayList getPlayList(PlayListDetailFragment playListDetailFragment) {
        return playListDetailFragment.playList;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static PlayList setPlayList(PlayListDetailFragment playListDetailFragment, PlayList playList) {
        playListDetailFragment.playList = playList;
        return playList;
    }

}
