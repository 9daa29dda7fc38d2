/*
 * Subclass of DiscoverTabFragment that binds the pager and header views and then starts the lazy
 * load. During onCreate it makes its own OnViewChangedNotifier the current one, registers itself
 * as a listener, and then restores the previous notifier. After onViewCreated, that notifier calls
 * onViewChanged, which finds both views in the root view kept by onCreateView and calls lazyLoad.
 * builder() creates instances and passes the builder's argument bundle to them.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverTabFragment_ extends com.lornelio.music.fragments.DiscoverTabFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerEvents registers with whichever notifier is current, so viewBinder is swapped in
        // first. Restoring the previous notifier afterwards leaves any outer registration
        // untouched.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before the superclass tears down the view, so later lookups return
        // null rather than views from a destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // This runs after super.onViewCreated, so the layout is already in rootView. lazyLoad is
        // called only after both fields are set.
        viewPager = (ViewPager) finder.findViewById(com.lornelio.muawc.R.id.pagers);
        headerView = (CustomHeaderView) finder.findViewById(com.lornelio.muawc.R.id.header);
        lazyLoad();
    }

    public static DiscoverTabFragment_.FragmentBuilder_ builder() {
        return new DiscoverTabFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<DiscoverTabFragment_.FragmentBuilder_, DiscoverTabFragment>
    {

        @Override
        public DiscoverTabFragment build() {
            DiscoverTabFragment_ fragment_ = new DiscoverTabFragment_();
            // The fragment gets whatever arguments were collected in the builder's args bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
