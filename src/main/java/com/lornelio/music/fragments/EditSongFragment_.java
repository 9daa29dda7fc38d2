/*
 * Subclass of EditSongFragment that reads the song argument, binds every view field, and attaches
 * click and touch handlers before starting the lazy load. During onCreate it swaps in its own
 * OnViewChangedNotifier, so registerEvents both subscribes to view changes and copies the song out
 * of the arguments. After onViewCreated, onViewChanged fills the fields the parent uses and then
 * calls lazyLoad, which needs both song and those views. Builder stores the song in the arguments
 * bundle under the key injectArguments reads.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.WaveformView;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.EditSongBackClickListener;
import unnamed.EditSongCameraClickListener;
import unnamed.EditSongNextClickListener;
import unnamed.EditSongPlayClickListener;
import unnamed.EditSongTouchHandler;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class EditSongFragment_ extends com.lornelio.music.fragments.EditSongFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerEvents registers with the current notifier, so viewBinder is swapped in first
        // and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down the view, so later lookups cannot return views
        // from the destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before onViewChanged starts the lazy load that uses song.
        injectArguments();
    }

    public static EditSongFragment_.Builder builder() {
        return new EditSongFragment_.Builder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every field is assigned before lazyLoad below, because onLazyLoad and loadSong use these
        // views straight away.
        singerView = (TextView) finder.findViewById(com.lornelio.muawc.R.id.singer);
        touchView = finder.findViewById(com.lornelio.muawc.R.id.touch_view);
        startTimeView = (TextView) finder.findViewById(com.lornelio.muawc.R.id.start_time);
        playButton = (ImageView) finder.findViewById(com.lornelio.muawc.R.id.play);
        albumCover = (RemoteDraweeView) finder.findViewById(com.lornelio.muawc.R.id.album_cover);
        playProgressView = (TextView) finder.findViewById(com.lornelio.muawc.R.id.play_progress);
        songNameView = (TextView) finder.findViewById(com.lornelio.muawc.R.id.song_name);
        waveformView = (WaveformView) finder.findViewById(com.lornelio.muawc.R.id.wave_form);
        changeAlbumTipView = (ImageView) finder.findViewById(com.lornelio.muawc.R.id.change_album_tip);
        progressWheel = (ProgressWheel) finder.findViewById(com.lornelio.muawc.R.id.progress_wheel);
        coverBgView = finder.findViewById(com.lornelio.muawc.R.id.cover_bg);
        // Each listener is attached only if its view exists in the layout, so a missing view is
        // skipped rather than causing a NullPointerException.
        if (playButton != null) {
            playButton.setOnClickListener(new EditSongPlayClickListener(this));
        }
        View view_next = finder.findViewById(com.lornelio.muawc.R.id.next);
        if (view_next != null) {
            view_next.setOnClickListener(new EditSongNextClickListener(this));
        }
        View view_back = finder.findViewById(com.lornelio.muawc.R.id.back);
        if (view_back != null) {
            view_back.setOnClickListener(new EditSongBackClickListener(this));
        }
        View view_btn_camera = finder.findViewById(com.lornelio.muawc.R.id.btn_camera);
        if (view_btn_camera != null) {
            view_btn_camera.setOnClickListener(new EditSongCameraClickListener(this));
        }
        if (touchView != null) {
            touchView.setOnTouchListener(new EditSongTouchHandler(this));
        }
        lazyLoad();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, song keeps its previous value.
            if (args_.containsKey("song")) {
                song = args_.getParcelable("song");
            }
        }
    }

    public static class Builder
        extends FragmentBuilder<EditSongFragment_.Builder, EditSongFragment> {

        public EditSongFragment_.Builder setSong(Song _song) {
            // The key must match the one injectArguments reads.
            args.putParcelable("song", _song);
            return this;
        }

        public EditSongFragment build() {
            EditSongFragment_ object = new EditSongFragment_();
            // The fragment receives the builder's bundle, which injectArguments reads during
            // onCreate.
            object.setArguments(args);
            return object;
        }
    }

}
