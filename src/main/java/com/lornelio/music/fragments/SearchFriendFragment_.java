/*
 * Wires views and listeners into SearchFriendFragment. onCreate makes its own notifier current
 * around registration, then restores the previous one, and reads no arguments. Once the view
 * exists, onViewChanged finds the recycler view, refresh layout and input through the stored root.
 * It then attaches the cancel click listener and the input's editor-action listener and calls
 * lazyLoad. The Builder takes no parameters.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.muawc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SearchFriendEditorActionListener;
import unnamed.SearchFriendCancelClickListener;
import org.androidannotations.api.view.HasViews;

public final class SearchFriendFragment_
        extends SearchFriendFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout; onViewChanged finds every view inside it.
     */
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    // this fragment's helper is the current one while it is being created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this swap must surround
        // initInjection.
        OnViewChangedNotifier lastInjectionHelper = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjectionHelper);
    }

    @Override
    public View findViewById(int viewId) {
        // This is null before onCreateView and after onDestroyView().
        return ((rootView == null) ? null : rootView.findViewById(viewId));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView;
    }

    // the view is gone, so drop the root
    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Only registers the listener; this fragment has no arguments to inject.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the finder, after the superclass has handled
        // the view.
        injector.notifyViewChanged(this);
    }

    /**
     * Use SearchFriendFragment_.builder().build() to get an instance.
     */
    public static SearchFriendFragment_.Builder builder() {
        return new SearchFriendFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any id missing from the layout leaves its field null.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        searchInput = ((EditText) finder.findViewById(R.id.input_text));
        {
            View view = finder.findViewById(R.id.cancel);
            if (view == null) {
            } else {
                view.setOnClickListener(new SearchFriendCancelClickListener(this));
            }
        }
        // Without the input view, no editor-action listener is attached.
        if (searchInput == null) {
        } else {
            searchInput.setOnEditorActionListener(new SearchFriendEditorActionListener(this));
        }
        // Called after the views and listeners are in place.
        lazyLoad();
    }

    public static class Builder
            extends FragmentBuilder<SearchFriendFragment_.Builder, SearchFriendFragment> {


        public SearchFriendFragment build() {
            SearchFriendFragment_ fragment_ = new SearchFriendFragment_();
            // No builder method here adds arguments, so only what the inherited FragmentBuilder
            // methods put into args is passed.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
