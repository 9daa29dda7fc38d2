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
import unnamed.UserProfile;
import unnamed.ViewFinder;

/**
 * This subclass wires in views and the optional "user" argument for CollectFragment.
 */
public final class CollectFragment_
    extends CollectFragment
    implements ViewFinder, InjectionTarget
{
    private View rootView_;
    private final InjectionHelper injectionHelper_ = new InjectionHelper();

    public static CollectFragment_.CollectFragmentBuilder builder() {
        return new CollectFragment_.CollectFragmentBuilder();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Arguments are injected and the fragment registered while its own helper is current,
        // before super runs. The previous helper is restored afterwards.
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
        // The root reference is dropped before super runs, so teardown lookups return null.
        rootView_ = null;
        super.e();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        InjectionHelper.register((InjectionTarget) this);
        injectFragmentArguments();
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
        // lazyLoad runs only after refreshLayout, recyclerView and headerView are all assigned.
        this.lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args = i();
        // If there are no arguments or no "user" key, `user` stays null.
        if (args!= null) {
            if (args.containsKey("user")) {
                this.user = ((UserProfile) args.getSerializable("user"));
            }
        }
    }

    public static class CollectFragmentBuilder
        extends FragmentBuilderBase<CollectFragment_.CollectFragmentBuilder, CollectFragment>
    {

        public CollectFragment build() {
            CollectFragment_ fragment_ = new CollectFragment_();
            fragment_.g(args);
            return fragment_;
        }

        public CollectFragment_.CollectFragmentBuilder withUser(UserProfile user) {
            // This is the key injectFragmentArguments reads back.
            args.putSerializable("user", user);
            return this;
        }

    }

}
