/*
 * Notice list tab under a header. setupViews builds a white list with its adapter, and
 * resetPageToken makes paging start at "0". loadData sends the user id and the current token to
 * the notice list endpoint, whose callback gets this fragment. onStart refreshes the header's
 * loading state, and onRefresh scrolls to the top and refreshes.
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
import unnamed.LoginSession;
import unnamed.NoticeAdapter;
import unnamed.NoticeListCallback;
import unnamed.RefreshListener;

public class NoticeTabFragment extends BaseRefreshFragment implements RefreshListener {
    private static final String TAG = NoticeTabFragment.class.getSimpleName();

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        headerView.setContentTitleView(getResources().getString(R.string.notice));
        adapter = new NoticeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onStart() {
        super.onStart();
        headerView.refreshLoading();
    }

    @Override
    public void resetPageToken() {
        // The first page is therefore requested with next_key "0".
        pageToken = "0";
    }


    @Override
    public void loadData() {
        // The request is sent whatever the token holds; unlike the song pages, there is no empty
        // check here.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("uid", LoginSession.getLoginUidText());
        data.put("next_key", pageToken);
        ApiClient.createNoticeApi(data).noticeLists(data, new NoticeListCallback(this));
    }

    @Override
    public void onRefresh() {
        // Any exception from scrolling or refreshing is caught and printed, so the caller carries
        // on.
        try {
            scrollToTopAndRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
