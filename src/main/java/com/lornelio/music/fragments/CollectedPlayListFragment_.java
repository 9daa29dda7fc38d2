package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * This subclass wires in views for CollectedPlayListFragment. There are no arguments to inject.
 */
public final class CollectedPlayListFragment_
    extends CollectedPlayListFragment
    implements ViewFinder, InjectionTarget
{
    private View rootView_;
    private final InjectionHelper injectionHelper_ = new InjectionHelper();

    public static CollectedPlayListFragment_.CollectedPlayListFragmentBuilder builder() {
        return new CollectedPlayListFragment_.CollectedPlayListFragmentBuilder();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The fragment is registered while its own helper is current. The previous helper is
        // restored after super returns.
        InjectionHelper previousContext_ = InjectionHelper.replaceCurrent(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.a(savedInstanceState);
        InjectionHelper.replaceCurrent(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // This returns null before the root view is stored and after e() clears it.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView_ = super.a(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void e() {
        // The root reference is cleared before super runs.
        rootView_ = null;
        super.e();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        InjectionHelper.register((InjectionTarget) this);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Views are handed out only after super has finished with the view.
        injectionHelper_.notifyViewsReady((ViewFinder) this);
    }

    @Override
    public void injectViews(ViewFinder finder) {
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // lazyLoad runs last, because initViews needs headerView and recyclerView already
        // assigned.
        this.lazyLoad();
    }

    public static class CollectedPlayListFragmentBuilder
        extends FragmentBuilderBase<CollectedPlayListFragment_.CollectedPlayListFragmentBuilder, CollectedPlayListFragment>
    {

        public CollectedPlayListFragment build() {
            CollectedPlayListFragment_ fragment_ = new CollectedPlayListFragment_();
            fragment_.g(args);
            return fragment_;
        }

    }

}
