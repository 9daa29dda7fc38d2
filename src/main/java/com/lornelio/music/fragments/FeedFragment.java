/*
 * Paged song list that shows either the follow feed or the hot feed, depending on pageType.
 * setupViews copies pageType into type and installs a ShowFeedAdapter with top padding and
 * dividers. loadData sends the uid and the current page token to the endpoint for that feed, with
 * one shared callback. The fragment listens on EventBus from onCreate until onDestroy and removes
 * deleted songs from the adapter.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.events.DeleteSongEvent;

import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DividerDecoration;
import de.greenrobot.event.EventBus;
import unnamed.FeedSongsCallback;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.ShowFeedAdapter;

public class FeedFragment extends BaseSongListFragment {
    private static final String TAG = FeedFragment.class.getSimpleName();

    /**
     * Set from the arguments during onCreate. It must be non-null before loadData, because
     * switching on a null enum throws a NullPointerException.
     */
    public LazyLoadFragment.FragmentType pageType;
    /**
     * One callback instance serves every page request.
     */
    private Callback responseCallback = new FeedSongsCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(com.lornelio.muawc.R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        type = pageType;
        adapter = new ShowFeedAdapter(activityRef.get(), type);
        ((ShowFeedAdapter) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, AppUtils.dpToPx(activityRef.get(), 10.0F), 0, 0);
        recyclerView.addItemDecoration(new DividerDecoration(activityRef.get(), LinearLayoutManager.VERTICAL, com.lornelio.muawc.R.drawable.vertical_decoration_10_dp));
        // Usually already registered in onCreate. The check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadData() {
        // The hot feed starts from token "0" when it has none. The follow feed sends its token as
        // it is.
        if (TextUtils.isEmpty(pageToken) && pageType == LazyLoadFragment.FragmentType.hot) {
            pageToken = "0";
        }
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        params.put("next_key", pageToken);
        // Any other page type sends no request.
        switch (pageType) {
            case follow:
                ApiClient.createSongApi(params).followFeed(params, responseCallback);
                break;
            case hot:
                ApiClient.createSongApi(params).hotFeed(params, responseCallback);
                break;
        }
    }

    public void onEvent(DeleteSongEvent event) {
        // Registered in onCreate, but the adapter comes with the lazy load; before it there are
        // no rows to take the song from.
        if (adapter != null) {
            ((ShowFeedAdapter) adapter).removeSong(event.songId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass has run, matching the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
