/*
 * AndroidAnnotations subclass that wires PublishSearchSongFragment. It takes no arguments, so
 * onCreate only makes its own notifier current, registers itself on it and then restores the
 * previous notifier. onCreateView keeps the root view for findViewById. After onViewCreated fires
 * the notifier, onViewChanged binds the refresh layout, list and search input. It attaches
 * listeners, each made with this fragment, to the back view, the search view and the input's
 * editor action, and then calls lazyLoad. FragmentBuilder builds this subclass.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PublishSearchButtonListener;
import unnamed.PublishSearchBackListener;
import unnamed.PublishSearchEditorListener;
import org.androidannotations.api.view.HasViews;

public final class PublishSearchSongFragment_ extends PublishSearchSongFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector_ current so the registration below lands on it; the old notifier is
        // restored after the parent's onCreate.
        OnViewChangedNotifier previousInjectHelper = OnViewChangedNotifier.replaceNotifier(injector_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectHelper);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the kept root view and returns null outside the view's lifetime.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before teardown so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Only registers, because this fragment reads no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, the only listener on injector_.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        searchInput = (EditText) view.findViewById(R.id.search_input);
        View view_back = view.findViewById(R.id.back);
        // Each listener is attached only if the layout has that view, so a layout without a back
        // or search view still binds.
        if (view_back != null) {
            view_back.setOnClickListener(new PublishSearchBackListener(this));
        }
        View view_search = view.findViewById(R.id.search);
        if (view_search != null) {
            view_search.setOnClickListener(new PublishSearchButtonListener(this));
        }
        if (searchInput != null) {
            // PublishSearchEditorListener gets this fragment and handles the input's editor
            // actions.
            searchInput.setOnEditorActionListener(new PublishSearchEditorListener(this));
        }
        // Runs after every view and listener is in place, because setupViews uses refreshLayout
        // and recyclerView.
        lazyLoad();
    }

    public static PublishSearchSongFragment_.FragmentBuilder builder() {
        return new PublishSearchSongFragment_.FragmentBuilder();
    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PublishSearchSongFragment_.FragmentBuilder, PublishSearchSongFragment> {

        public PublishSearchSongFragment build() {
            // Builds the subclass so the view binding and listeners above are applied.
            PublishSearchSongFragment_ fragment_ = new PublishSearchSongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
