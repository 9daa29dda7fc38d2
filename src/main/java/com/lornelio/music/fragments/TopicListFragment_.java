/*
 * Concrete subclass that binds the list and refresh layout by resource id and then starts loading.
 * onCreate makes this fragment's notifier current and registers the fragment with it. onCreateView
 * keeps the root view so that findViewById can search inside it. onViewCreated then fires the
 * notifier, which calls onViewChanged to assign recyclerView and refreshLayout and then call
 * lazyLoad. Unlike the detail subclasses, it reads no arguments, and the builder has no setters.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TopicListFragment_
    extends TopicListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's OnViewChangedNotifier is current only while onCreate() runs, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration goes to whichever notifier is current, so it must happen between the two
        // replaceNotifier calls.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView().
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findViewById can search this view; it stays null until onCreateView returns.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // The root view reference is cleared before the superclass handles onDestroyView().
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's onViewCreated, so the bound fields are assigned only after
        // that.
        injector.notifyViewChanged(this);
    }

    public static TopicListFragment_.TopicListFragmentBuilder builder() {
        return new TopicListFragment_.TopicListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Either field is null if its id is not in the inflated layout.
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        // Called last, after both fields are assigned, so loading never sees unbound views.
        lazyLoad();
    }

    public static class TopicListFragmentBuilder
        extends FragmentBuilder<TopicListFragment_.TopicListFragmentBuilder, TopicListFragment>
    {


        public com.lornelio.music.fragments.TopicListFragment build() {
            TopicListFragment_ fragment_ = new TopicListFragment_();
            // The builder's bundle is passed on as-is, since this builder adds no keys of its own.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
