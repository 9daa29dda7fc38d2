/*
 * Suggested-users screen built on BaseRefreshFragment's paging. setupViews runs once the views are
 * bound and sets up the header and an AddFriendsAdapter. Each loadData call sends the logged-in
 * uid to the user API. The reply goes to AddFriendsCallback, which holds this fragment.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.AddFriendsAdapter;
import unnamed.AddFriendsCallback;
import unnamed.ApiClient;
import unnamed.LoginSession;

/**
 * Suggested users to follow, under the header row with the search, Weibo and WeChat entries. The
 * list comes in one request, so there is no further page.
 */
public class AddFriendsFragment extends BaseRefreshFragment {

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the recycler_view, refresh_layout and header ids that
        // AddFriendsFragment_ looks up.
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.add_friends));
        adapter = new AddFriendsAdapter(activityRef.get());
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header's play animation matches playback again after
        // another page was on top.
        headerView.refreshLoading();
    }

    @Override
    public void loadData() {
        // The TreeMap keeps the parameters sorted by key, and the same map goes both to
        // createUserApi and to the request itself.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(params).suggestedUsers(params, new AddFriendsCallback(this));
    }
}
