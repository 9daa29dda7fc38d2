/*
 * Binds ClassifyFragment to its inflated layout. onCreate registers the fragment with its own
 * notifier. onCreateView keeps the root view, and onViewCreated fires the notifier. onViewChanged
 * then assigns the list and refresh views and starts the lazy load, once for each view the
 * fragment creates.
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

/**
 * This subclass wires in views for ClassifyFragment. It reads no arguments, so the builder carries
 * only what FragmentBuilder holds.
 */
public final class ClassifyFragment_
    extends ClassifyFragment
    implements HasViews, OnViewChangedListener
{
    private View rootView_;
    /**
     * A per-instance notifier that holds the listener registered in injectDependencies.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public static ClassifyFragment_.ClassifyFragmentBuilder builder() {
        return new ClassifyFragment_.ClassifyFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while injectDependencies and
        // super.onCreate run, and the previous one is restored afterwards.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView stores the root and after onDestroyView clears it.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups fail from here on rather than reach a
        // detached view.
        rootView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registration only, because this fragment takes no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base work is done before onViewChanged assigns
        // the fields.
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        // Called after both fields are assigned, because the list setup uses recyclerView.
        this.lazyLoad();
    }

    public static class ClassifyFragmentBuilder
        extends FragmentBuilder<ClassifyFragment_.ClassifyFragmentBuilder, ClassifyFragment>
    {

        public ClassifyFragment build() {
            // Creates the subclass, so the binding runs, and returns it typed as the base
            // fragment.
            ClassifyFragment_ fragment_ = new ClassifyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
