/*
 * Binds DiscoverFragment to its inflated layout. onCreate registers the fragment with its own
 * notifier. onCreateView keeps the root view. onViewCreated fires the notifier, so onViewChanged
 * assigns the refresh and list views and then starts the lazy load. The builder passes on only the
 * arguments FragmentBuilder holds.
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

public final class DiscoverFragment_
    extends DiscoverFragment
    implements HasViews, OnViewChangedListener
{
    private View rootView_;
    /**
     * A per-instance notifier that holds the listener registered in onCreate until onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public static DiscoverFragment_.DiscoverFragmentBuilder builder() {
        return new DiscoverFragment_.DiscoverFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so it can be put back once
        // injectDependencies and super.onCreate have run.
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
        // Stored before it is returned, so the lookups in onViewChanged search this view.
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
        // Registration only, because this fragment reads no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls onViewChanged with this fragment as the finder.
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id leaves the field null, because casting null does not fail.
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        // lazyLoad runs only after both view fields are assigned, because setupViews uses
        // recyclerView.
        this.lazyLoad();
    }

    public static class DiscoverFragmentBuilder
        extends FragmentBuilder<DiscoverFragment_.DiscoverFragmentBuilder, DiscoverFragment>
    {

        public DiscoverFragment build() {
            // Creates the subclass, so the binding runs, and returns it typed as the base
            // fragment.
            DiscoverFragment_ fragment_ = new DiscoverFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
