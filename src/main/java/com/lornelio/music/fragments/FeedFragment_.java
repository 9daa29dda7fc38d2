/*
 * Subclass of FeedFragment that reads the page type from its arguments and binds the list views
 * before starting the lazy load. During onCreate it makes its own OnViewChangedNotifier current,
 * so registerEvents subscribes to view changes and injects pageType before the superclass onCreate
 * runs. After onViewCreated, onViewChanged finds the refresh layout and recycler view in the root
 * view and calls lazyLoad. Builder writes the page type into the arguments under the key
 * injectArguments reads.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LazyLoadFragment;
import org.androidannotations.api.view.HasViews;

public final class FeedFragment_ extends com.lornelio.music.fragments.FeedFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerEvents registers with whichever notifier is current, so viewBinder is swapped in
        // first and the previous one is restored afterwards.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the superclass destroys the view, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // pageType is set here during onCreate, well before onViewChanged starts the lazy load
        // that reads it.
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static FeedFragment_.Builder builder() {
        return new FeedFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both views are set before lazyLoad, which uses them.
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(com.lornelio.muawc.R.id.refresh_layout);
        recyclerView = (RecyclerView) finder.findViewById(com.lornelio.muawc.R.id.recycler_view);
        lazyLoad();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, pageType keeps its previous value.
            if (args_.containsKey("mPageType")) {
                pageType = (LazyLoadFragment.FragmentType) args_.getSerializable("mPageType");
            }
        }
    }

    public static class Builder
        extends FragmentBuilder<FeedFragment_.Builder, FeedFragment> {

        public FeedFragment_.Builder setPageType(LazyLoadFragment.FragmentType _pageType) {
            // The key must match the one injectArguments reads.
            args.putSerializable("mPageType", _pageType);
            return this;
        }

        public FeedFragment build() {
            FeedFragment_ object = new FeedFragment_();
            // The new fragment receives the builder's bundle, which holds the page type.
            object.setArguments(args);
            return object;
        }
    }

}
