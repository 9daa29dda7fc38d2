/*
 * Shows a paged list of topics without a header, spaced with 2 dp dividers. resetPageToken starts
 * paging at "0". loadData sends that key with the login uid to the discovery API's activityLists
 * call, and TopicListCallback handles the reply. No topic id is sent, unlike the detail screens.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.DividerDecoration;
import unnamed.LoginSession;
import unnamed.TopicListAdapter;
import unnamed.TopicListCallback;

public class TopicListFragment extends BaseRefreshFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        this.adapter = new TopicListAdapter(getActivity());

        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.vertical_decoration_2_dp));
    }

    @Override
    public void resetPageToken() {
        pageToken = "0";
    }

    @Override
    public void loadData() {
        TreeMap<String, String> params = new TreeMap<>();
        // pageToken is "0" after resetPageToken; other values come from elsewhere.
        params.put("next_key", pageToken);
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createDiscoveryApi(params).activityLists(params, new TopicListCallback(this));
    }
}
