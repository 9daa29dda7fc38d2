/*
 * Fills a two-column grid with two kinds of content from the discovery API. A banner request goes
 * out once, from setupViews. Pages of editor-picked playlists come from loadData, which sends the
 * uid and the current pageToken. DiscoverBannersCallback and DiscoverPlayListCallback each receive
 * the fragment and handle their own replies. DiscoverSpanSizeLookup decides how many of the two
 * columns each item takes.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DiscoverAdapter;
import unnamed.DiscoverBannersCallback;
import unnamed.AlternatingGridSpacingDecoration;
import unnamed.DiscoverPlayListCallback;
import unnamed.DiscoverSpanSizeLookup;
import unnamed.LoginSession;

public class DiscoverFragment extends BaseRefreshFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        adapter = new DiscoverAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // The lookup gets both this fragment and the manager, so span sizes can depend on the
        // fragment's state and the grid's two-column width.
        manager.setSpanSizeLookup(new DiscoverSpanSizeLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(getActivity(), 3));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        // Rows are spaced by a decoration rather than by item margins.
        recyclerView.addItemDecoration(new AlternatingGridSpacingDecoration(getActivity()));
        // Called from setupViews, so banners are requested once per setup, not with every page.
        loadRecommended();
    }

    @Override
    public void resetPageToken() {
        // "0" is the token for the first playlist page.
        pageToken = "0";
    }

    private void loadRecommended() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", LoginSession.getLoginUidText());
        // Only the uid is sent, because banners are not paged.
        ApiClient.createDiscoveryApi(map).discoveryBanners(map, new DiscoverBannersCallback(this));
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", LoginSession.getLoginUidText());
        // A TreeMap sends next_key before uid.
        map.put("next_key", pageToken);
        ApiClient.createDiscoveryApi(map).editorPickPlaylists(map, new DiscoverPlayListCallback(this));
    }
}
