package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Subclass that binds the list and refresh layout. It reads no arguments, so its builder has no
 * setters. Instances come from builder().
 */
public final class TopicListFragment_
    extends TopicListFragment
    implements ViewFinder, InjectionTarget
{

    private View rootView_;
    private final InjectionHelper injector = new InjectionHelper();

    @Override
    public void a(Bundle savedInstanceState) {
        // This fragment's InjectionHelper is current only while a() runs, and the previous one is
        // restored afterwards.
        InjectionHelper parentInjector = InjectionHelper.replaceCurrent(injector);
        injectArguments(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after e().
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
    public void e() {
        // The root view reference is cleared before the superclass handles e().
        rootView_ = null;
        super.e();
    }

    private void injectArguments(Bundle savedInstanceState) {
        // Only registers this fragment as a target. There are no arguments to read.
        InjectionHelper.registerTarget(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after the superclass has finished onViewCreated.
        injector.injectViews(this);
    }

    public static TopicListFragment_.TopicListFragmentBuilder builder() {
        return new TopicListFragment_.TopicListFragmentBuilder();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        // Runs only after both view fields have been assigned.
        onViewsBound();
    }

    public static class TopicListFragmentBuilder
        extends FragmentBuilderBase<TopicListFragment_.TopicListFragmentBuilder, TopicListFragment>
    {


        public com.lornelio.music.fragments.TopicListFragment build() {
            TopicListFragment_ fragment_ = new TopicListFragment_();
            // Any args set on the builder are passed to the new instance, although this class
            // reads none.
            fragment_.g(args);
            return fragment_;
        }

    }

}
