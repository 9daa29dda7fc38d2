/*
 * Fills a two-column grid with categories from the discovery index. setupViews builds the adapter,
 * grid and spacing. loadData requests the index for the logged-in user, and ClassifyCallback
 * handles the reply. Unlike the paged lists, this request carries no next_key, so pageToken is
 * reset but never sent.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import java.util.TreeMap;

import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ClassifyCallback;
import unnamed.DiscoverCategoryAdapter;
import unnamed.GridItemSpacingDecoration;
import unnamed.LoginSession;

public class ClassifyFragment extends BaseRefreshFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        // activityRef.get() is read again at every use here, not kept in a local.
        adapter = new DiscoverCategoryAdapter(activityRef.get());
        GridLayoutManager manager = new GridLayoutManager(activityRef.get(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setClipToPadding(false);
        // With clipping turned off, the 3dp bottom padding leaves space below the last row without
        // cutting off rows while they scroll.
        recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(activityRef.get(), 3));
        recyclerView.addItemDecoration(new GridItemSpacingDecoration(activityRef.get()));
    }

    @Override
    public void resetPageToken() {
        // The base reset runs first, then pageToken is set to "0".
        super.resetPageToken();
        pageToken = "0";
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", LoginSession.getLoginUidText());
        ApiClient.createDiscoveryApi(map).discoveryIndex(map, new ClassifyCallback(this));
    }
}
