/*
 * Searches users by the name typed into the input and shows the results in a paged RelationAdapter
 * list. loadData sends a request only when the input is non-empty and the inherited noMore flag is
 * false; otherwise it stops the refresh. A token of "0" marks a new search, so the list scrolls
 * back to the top before the first page is requested. The static stopRefreshingFor lets outside
 * code end the spinner through the private endRefreshing.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.muawc.R;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.LoginSession;
import unnamed.RelationAdapter;
import unnamed.SearchFriendCallback;
import unnamed.SearchFriendRefreshStopRunnable;

public class SearchFriendFragment extends BaseRefreshFragment {

    protected EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_search_friend, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        adapter = new RelationAdapter(activityRef.get());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        searchInput.setHint(R.string.search_users);
        // Posted to the refresh layout's queue rather than run at once, so it runs after the
        // current UI work.
        refreshLayout.post(SearchFriendRefreshStopRunnable.create(this));
        searchInput.requestFocus();
        AppUtils.showKeyboard(activityRef.get(), searchInput);
    }

    public static void stopRefreshingFor(SearchFriendFragment fragment) {
        fragment.endRefreshing();
    }

    private void endRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void resetPageToken() {
        pageToken = "0";
    }

    @Override
    public void loadData() {
        if (!canSearch()) {
            stopRefreshing();
        } else {
            refreshLayout.setRefreshing(true);
            // first page of a new search
            if ("0".equals(pageToken)) {
                recyclerView.scrollToPosition(0);
            }
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("next_key", pageToken);
            map.put("uid", LoginSession.getLoginUidText());
            // The raw input text is sent, with no trimming.
            map.put("name", getKeyword());
            ApiClient.createUserApi(map).searchUsers(
                    map,
                    new SearchFriendCallback(this));
        }
    }

    private boolean canSearch() {
        // Example: an input of "" gives false, and so does "ann" while noMore is still set.
        return !TextUtils.isEmpty(getKeyword()) && !noMore;
    }

    private String getKeyword() {
        return searchInput.getText().toString();
    }

    public void reloadData() {
        refresh();
    }

    public void cancelSearch() {
        // The keyboard is hidden before the back press is passed to the activity.
        AppUtils.hideKeyboard(activityRef.get());
        activityRef.get().onBackPressed();
    }
}
