/*
 * AndroidAnnotations subclass that binds views and arguments into PlayListDetailFragment. In
 * onCreate it makes its own notifier current, registers itself on it and copies the "pid" argument
 * into playListId before the parent's onCreate runs. onCreateView keeps the inflated root so
 * findViewById can search it. onViewCreated fires the notifier, and onViewChanged then assigns
 * recyclerView, refreshLayout and headerView and calls lazyLoad. FragmentBuilder creates this
 * subclass with the arguments it collected, so a fragment built any other way skips this wiring.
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

public final class PlayListDetailFragment_ extends PlayListDetailFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the registration in
        // initInjection lands on injector_, and the old one is put back after the parent's
        // onCreate.
        OnViewChangedNotifier previousInjectHelper = OnViewChangedNotifier.replaceNotifier(injector_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because only the kept root
        // view is searched.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so later lookups return null instead of reaching a
        // destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners registered to injector_, which is only this
        // fragment.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        headerView = (CustomHeaderView) view.findViewById(R.id.header);
        // Called last because setupViews uses all three views assigned above.
        lazyLoad();
    }

    private void injectFragmentArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            // Without the key playListId keeps its old value, 0 on a new instance.
            if (args.containsKey("pid")) {
                playListId = args.getLong("pid");
            }
        }
    }

    public static PlayListDetailFragment_.FragmentBuilder builder() {
        return new PlayListDetailFragment_.FragmentBuilder();
    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PlayListDetailFragment_.FragmentBuilder, PlayListDetailFragment> {

        public PlayListDetailFragment build() {
            // Always creates the underscore subclass, because only it injects arguments and views.
            PlayListDetailFragment_ fragment_ = new PlayListDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PlayListDetailFragment_.FragmentBuilder withPid(long pid) {
            // Written under "pid", the same key injectFragmentArguments reads.
            args.putLong("pid", pid);
            return this;
        }
    }
}
