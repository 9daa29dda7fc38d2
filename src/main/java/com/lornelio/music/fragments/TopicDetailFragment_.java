package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Subclass that reads the "id" argument and binds the header, list and refresh layout. Instances
 * come from the builder returned by builder().
 */
public final class TopicDetailFragment_
    extends TopicDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's OnViewChangedNotifier is current only while onCreate() runs, and the previous one is
        // restored afterwards. `id` is set before super.onCreate runs.
        OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView(). Lookups outside that window give null.
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        Bundle args = getArguments();
        if (args != null) {
            // If the argument is absent, `id` keeps its current value (0 on a new instance).
            if (args.containsKey("id")) {
                id = args.getLong("id");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after the superclass has finished onViewCreated.
        injector.notifyViewChanged(this);
    }

    public static TopicDetailFragment_.TopicDetailFragmentBuilder builder() {
        return new TopicDetailFragment_.TopicDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        // Runs only after all three view fields have been assigned.
        lazyLoad();
    }

    public static class TopicDetailFragmentBuilder
        extends FragmentBuilder<TopicDetailFragment_.TopicDetailFragmentBuilder, TopicDetailFragment>
    {


        public com.lornelio.music.fragments.TopicDetailFragment build() {
            TopicDetailFragment_ fragment_ = new TopicDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TopicDetailFragment_.TopicDetailFragmentBuilder topicId(long topicId) {
            // Uses the key "id", the same key injectArguments reads.
            args.putLong("id", topicId);
            return this;
        }

    }

}
