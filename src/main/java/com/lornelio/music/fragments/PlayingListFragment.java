/*
 * The playing-list screen shows a song list in a CollectSongAdapter that outside code fills
 * through setSongs, which stores the list and passes it to the adapter. setupViews must run before
 * setSongs, because the adapter is created there. setupViews also hides the header's right button
 * and posts PlayingListRefreshTask, made with this fragment, to refreshLayout's message queue.
 * Outside code can stop the indicator through the static endRefreshing. resetPlayStatus is
 * overridden to do nothing.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.List;

import unnamed.CollectSongAdapter;
import unnamed.LazyLoadFragment.FragmentType;
import unnamed.PlayingListRefreshTask;
import unnamed.SongListView;

/**
 * Shows the current playing list. There is no paging: loadData only stops the refresh indicator.
 */
public class PlayingListFragment extends BaseSongListFragment {

    /**
     * Holds the last list passed to setSongs, the same one given to the adapter.
     */
    private List<Song> songs;

    protected CustomHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_with_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        type = FragmentType.playingList;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.song_list));
        // INVISIBLE hides the button but keeps its space in the header, unlike GONE.
        headerView.getRightBtnView().setVisibility(View.INVISIBLE);
        adapter = new CollectSongAdapter(activityRef.get());
        ((SongListView) adapter).setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setAdapter(adapter);
        // post runs the task later on the UI thread, after setupViews has returned.
        refreshLayout.post(PlayingListRefreshTask.create(this));
    }

    /**
     * Does no loading. It only stops the indicator and is reached through the static endRefreshing.
     */
    private void endRefreshing() {
        stopRefreshing();
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
        ((CollectSongAdapter) adapter).showSongs(this.songs);
    }

    /**
     * Empty on purpose, so the base class's play-status reset does nothing here.
     */
    @Override
    public void resetPlayStatus() {

    }

    @Override
    public void loadData() {
        stopRefreshing();
    }

    /**
     * Static access to the private endRefreshing.
     */
    public static void endRefreshing(PlayingListFragment playingListFragment) {
        playingListFragment.endRefreshing();
    }
}
