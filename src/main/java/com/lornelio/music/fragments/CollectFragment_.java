/*
 * Binds CollectFragment to its inflated layout at runtime. During onCreate it registers itself
 * with its own notifier and reads the optional "user" argument. onCreateView keeps the root view.
 * onViewCreated fires the notifier, so onViewChanged assigns the refresh, list and header views
 * and then starts the lazy load. Instances come from builder(), which can store a user under the
 * "user" key.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.UserProfile;
import org.androidannotations.api.view.HasViews;

public final class CollectFragment_
    extends CollectFragment
    implements HasViews, OnViewChangedListener
{
    private View rootView_;
    /**
     * A per-instance notifier that holds the listener registered in injectDependencies until
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public static CollectFragment_.CollectFragmentBuilder builder() {
        return new CollectFragment_.CollectFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so that the registration in injectDependencies lands on
        // it, and the previous one is restored afterwards.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // This returns null before the root view is stored and after onDestroyView() clears it.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Stored before it is returned, so the lookups in onViewChanged can find the views.
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null from here on.
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before any view exists.
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls onViewChanged with this fragment as the finder.
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Starts only after the header and list are assigned, because the setup calls methods on
        // both.
        this.lazyLoad();
    }

    private void injectFragmentArguments() {
        // With no arguments, or no "user" key, user keeps its current value.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("user")) {
                this.user = ((UserProfile) args.getSerializable("user"));
            }
        }
    }

    public static class CollectFragmentBuilder
        extends FragmentBuilder<CollectFragment_.CollectFragmentBuilder, CollectFragment>
    {

        public CollectFragment build() {
            // Creates the subclass, so the binding runs, and returns it typed as the base
            // fragment.
            CollectFragment_ fragment_ = new CollectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CollectFragment_.CollectFragmentBuilder withUser(UserProfile user) {
            // This has to use the same key that injectFragmentArguments reads.
            args.putSerializable("user", user);
            return this;
        }

    }

}
