/*
 * Shows playlists from the playlist API's collected-playlist request in a two-column grid under a
 * header with a back arrow. setupViews wires the header, adapter, grid, padding and spacing.
 * loadData sends the logged-in uid and the current pageToken, and CollectedPlayListCallback
 * receives each reply. The page token starts at "0".
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CollectedPlayListCallback;
import unnamed.LoginSession;
import unnamed.PlayListAdapter;
import unnamed.UniformSpacingDecoration;

public class CollectedPlayListFragment extends BaseRefreshFragment {

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.collected_play_list));
        // The adapter and the grid manager both use the activity read from activityRef at this
        // moment.
        adapter = new PlayListAdapter(activityRef.get());
        // Two columns. The spacing decoration added below works on this grid.
        GridLayoutManager manager = new GridLayoutManager(activityRef.get(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setClipToPadding(false);
        // With clipping turned off, the 3dp bottom padding leaves space under the last row while
        // rows still scroll through it.
        recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(activityRef.get(), 3));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        recyclerView.addItemDecoration(new UniformSpacingDecoration(activityRef.get()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header refreshes each time the fragment resumes.
        headerView.refreshLoading();
    }

    @Override
    public void resetPageToken() {
        // "0" is the token for the first page.
        pageToken = "0";
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        // A TreeMap puts next_key before uid, and the same map also goes to createPlaylistApi.
        map.put("uid", LoginSession.getLoginUidText());
        map.put("next_key", pageToken);
        ApiClient.createPlaylistApi(map).collectedPlaylists(map, new CollectedPlayListCallback(this));
    }
}
