/*
 * Shows a list of songs from the user API's collected-song request, under a header with a back
 * arrow. setupViews wires the header, the adapter and the list. loadData requests one page for the
 * logged-in uid and the current pageToken. CollectSongsCallback receives each reply.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.CollectAdapter;
import unnamed.CollectSongsCallback;
import unnamed.LazyLoadFragment.FragmentType;
import unnamed.LoginSession;
import unnamed.SongListView;
import unnamed.UserProfile;

public class CollectFragment extends BaseSongListFragment {

    protected UserProfile user;

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        // type must be set before the adapter is created, because the song-list base uses it.
        type = FragmentType.collectSongs;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.my_collect_songs));

        type = FragmentType.collectSongs;

        // The adapter is created before it is set on the list. The cast just below assumes it also
        // acts as a SongListView.
        adapter = new CollectAdapter(getActivity());

        ((SongListView) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Gives the list a white background regardless of what the layout sets.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first show.
        headerView.refreshLoading();
    }

    @Override
    public void resetPageToken() {
        // "0" asks for the first page.
        pageToken = "0";
    }

    @Override
    public void resetPlayStatus() {
        // Intentionally left empty.
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        // A TreeMap sends the keys in sorted order: next_key, then uid.
        map.put("uid", LoginSession.getLoginUidText());
        map.put("next_key", pageToken);
        ApiClient.createUserApi(map).collectedSongList(map, new CollectSongsCallback(this));
    }
}
