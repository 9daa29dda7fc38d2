package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SongDetailInputFocusListener;
import org.androidannotations.api.view.HasViews;

/**
 * Subclass that reads the "id" argument and binds views by resource id. Instances come from the
 * builder returned by builder().
 */
public final class SongDetailFragment_
    extends SongDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's OnViewChangedNotifier is current only while onCreate() runs, and the previous one is
        // restored afterwards. Arguments are read before super.onCreate, so `id` is already set when it
        // runs.
        OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView(), so view lookups outside that window give
        // null.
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
        // The root view reference is cleared before the superclass handles onDestroyView(), so lookups from
        // then on return null.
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

    public static SongDetailFragment_.SongDetailFragmentBuilder builder() {
        return new SongDetailFragment_.SongDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = (RecyclerView) finder.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout);
        inputText = (EditText) finder.findViewById(R.id.input_text);
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        send = (TextView) finder.findViewById(R.id.send);
        // findViewById can return null here, so the focus listener is attached only when the field
        // exists.
        if (inputText!= null) {
            inputText.setOnFocusChangeListener(new SongDetailInputFocusListener(this));
        }
        // Runs only after every view field has been assigned.
        lazyLoad();
    }

    public static class SongDetailFragmentBuilder
        extends FragmentBuilder<SongDetailFragment_.SongDetailFragmentBuilder, SongDetailFragment>
    {


        public com.lornelio.music.fragments.SongDetailFragment build() {
            SongDetailFragment_ fragment_ = new SongDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SongDetailFragment_.SongDetailFragmentBuilder songId(long songId) {
            // Uses the key "id", the same key injectArguments reads.
            args.putLong("id", songId);
            return this;
        }

    }

}
