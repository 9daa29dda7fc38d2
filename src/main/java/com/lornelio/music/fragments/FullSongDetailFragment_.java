/*
 * Subclass that fills in the parent's view fields and songId before the parent's logic uses them.
 * onCreate registers this object as the view-change listener while its own notifier is current,
 * and reads the "id" argument. onCreateView keeps the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to find the views by id, attach the input focus listener and
 * call lazyLoad. FullSongDetailBuilder puts the song id into the argument bundle and builds this
 * subclass.
 */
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
import unnamed.FullSongDetailInputFocusListener;
import org.androidannotations.api.view.HasViews;

public final class FullSongDetailFragment_
    extends FullSongDetailFragment
    implements HasViews, OnViewChangedListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so the registration in initInjection attaches to
        // it. The previous notifier is put back after super.onCreate, so later registrations do
        // not land here.
        final OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Lookups run against the stored root view. They return null once onDestroyView has
        // cleared it.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here, before onViewCreated fires the notifier, or every lookup in
        // onViewChanged would return null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static FullSongDetailBuilder builder() {
        return new FullSongDetailBuilder();
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.refreshLayout = ((SwipeRefreshLayout) provider.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) provider.findViewById(R.id.recycler_view));
        this.sendView = ((TextView) provider.findViewById(R.id.send));
        this.inputText = ((EditText) provider.findViewById(R.id.input_text));
        this.headerView = ((CustomHeaderView) provider.findViewById(R.id.header));
        // The focus listener is attached only when the input view was found in the layout.
        if (inputText != null) {
            inputText.setOnFocusChangeListener(new FullSongDetailInputFocusListener(this));
        }
        // lazyLoad comes last so it sees every bound field.
        lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without an "id" key, songId keeps its default of 0.
            if (args_.containsKey("id")) {
                songId = args_.getLong("id");
            }
        }
    }

    public static class FullSongDetailBuilder
        extends FragmentBuilder<FullSongDetailBuilder, FullSongDetailFragment>
    {


        public FullSongDetailFragment build() {
            // build returns this subclass, typed as the parent, so the injection above runs for
            // fragments made through the builder.
            FullSongDetailFragment_ fragment_ = new FullSongDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FullSongDetailBuilder songId(long songId) {
            // Stored under "id", the key that injectFragmentArguments reads.
            args.putLong("id", songId);
            return this;
        }

    }

}
