/*
 * The song search screen queries the public music API with the text typed in searchInput. query
 * holds the last text that was searched, and onTextChanged sends a request only when the input
 * differs from it, while reload also asks again for unchanged text. loadData shows the refresh
 * indicator and sends name and uid, or just stops the indicator when query is empty.
 * PublishSearchCallback receives this fragment, and the static stopRefreshing lets outside code
 * hide the indicator through the private hideRefreshing.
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
import unnamed.LoginSession;
import unnamed.PublishSearchCallback;
import unnamed.PublishSearchRefreshStopTask;
import unnamed.SearchSongAdapter;

public class PublishSearchSongFragment extends BaseRefreshFragment {
    /**
     * Assigned by the view binding, and onTextChanged and reload read its text.
     */
    protected EditText searchInput;

    /**
     * Starts empty, so an empty input counts as unchanged and no request is sent.
     */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_search_song, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        adapter = new SearchSongAdapter(this.getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Posted to refreshLayout's queue, so it runs after setupViews returns.
        refreshLayout.post(PublishSearchRefreshStopTask.create(this));
    }

    private void hideRefreshing() {
        // Turns the indicator off on refreshLayout directly.
        refreshLayout.setRefreshing(false);
    }

    public void onSearchAction() {
        onTextChanged();
    }

    public void goBack() {
        activityRef.get().onBackPressed();
    }

    public void reload() {
        // A reload of the unchanged text asks for it again, and loadData stops the indicator.
        if (query.equals(searchInput.getText().toString())) {
            loadData();
        }
        // After a reload of unchanged text, this finds no change and does nothing, so each reload
        // sends at most one request: with query "abc", input "abc" loads once above, while input
        // "abd" skips that call and loads here with query set to "abd".
        onTextChanged();
    }

    private void onTextChanged() {
        String text = searchInput.getText().toString();
        // Equal text sends nothing, so submitting the same search twice does not repeat it.
        if (!query.equals(text)) {
            query = text;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Empty or null text sends no request.
        if(TextUtils.isEmpty(query)) {
            stopRefreshing();
        } else {
            // The indicator is turned on before the request and stays on until something turns it
            // off.
            refreshLayout.setRefreshing(true);
            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", query);
            params.put("uid", LoginSession.getLoginUidText());
            ApiClient.createPublicMusicApi(params).searchPublicMusic(params, new PublishSearchCallback(this));
        }
    }

    public static void stopRefreshing(PublishSearchSongFragment publishSearchSongFragment) {
        publishSearchSongFragment.hideRefreshing();
    }
}
