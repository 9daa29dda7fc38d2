/*
 * AndroidAnnotations subclass that binds the views of PlayingListFragment. It takes no arguments,
 * so onCreate only makes its own notifier current, registers itself on it and restores the
 * previous notifier after the parent's onCreate. onCreateView keeps the root view for
 * findViewById. onViewCreated fires the notifier, and onViewChanged then assigns the three views
 * the parent uses and calls lazyLoad. FragmentBuilder always builds this subclass.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PlayingListFragment_ extends PlayingListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is the one that was current before, and it is restored below so
        // other fragments register on their own notifiers.
        OnViewChangedNotifier previousInjectHelper = OnViewChangedNotifier.replaceNotifier(injector_);
        initInjection(savedInstanceState);
        // Registration happens before the parent's onCreate, while injector_ is the current
        // notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectHelper);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the kept root view and returns null when there is none.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the parent tears down, so findViewById returns null afterwards.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Only registers; this fragment has no arguments to copy.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, the only listener registered to injector_.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        headerView = (CustomHeaderView) view.findViewById(R.id.header);
        // lazyLoad comes after the header, list and refresh views are assigned, since setupViews
        // needs all three.
        lazyLoad();
    }

    public static PlayingListFragment_.FragmentBuilder builder() {
        return new PlayingListFragment_.FragmentBuilder();
    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PlayingListFragment_.FragmentBuilder, PlayingListFragment> {

        public PlayingListFragment build() {
            // Builds the subclass so the view binding above takes effect.
            PlayingListFragment_ fragment_ = new PlayingListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
