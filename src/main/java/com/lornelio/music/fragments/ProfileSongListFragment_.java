/*
 * AndroidAnnotations subclass that wires ProfileSongListFragment. In onCreate it makes its own
 * notifier current, registers itself on it and copies the "nextKey", "uid", "id" and "name"
 * arguments into nextKey, userId, songId and songName before the parent's onCreate. onCreateView
 * keeps the root view so findViewById can search it. onViewCreated fires the notifier, and
 * onViewChanged then binds the refresh layout, list and header and calls lazyLoad, which reaches
 * the parent's setupViews. FragmentBuilder stores each value under the key that
 * injectFragmentArguments reads and builds this subclass.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ProfileSongListFragment_ extends ProfileSongListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector_ becomes current so initInjection registers on it, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousInjectHelper = OnViewChangedNotifier.replaceNotifier(injector_);
        initInjection(savedInstanceState);
        // Arguments are already in place when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectHelper);

    }

    @Override
    public View findViewById(int id) {
        // Searches only the kept root view; returns null when there is none.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before teardown, so lookups after destruction return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Copies arguments during onCreate, before any view exists, so setupViews sees songName
        // and songId.
        injectFragmentArguments();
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
        headerView = (CustomHeaderView) view.findViewById(R.id.header);
        // Called after all three views are set, since setupViews, reached through lazyLoad, uses
        // them.
        lazyLoad();
    }

    public static ProfileSongListFragment_.FragmentBuilder builder() {
        return new ProfileSongListFragment_.FragmentBuilder();
    }

    private void injectFragmentArguments() {
        final Bundle args = getArguments();
        // Each key is optional; a missing one leaves its field unchanged, which on a new instance
        // means nextKey and songName null and userId and songId 0.
        if (args != null) {
            if (args.containsKey("nextKey")) {
                // A missing "nextKey" leaves nextKey null until resetPageToken sets "0".
                nextKey = args.getString("nextKey");
            }
            if (args.containsKey("uid")) {
                userId = args.getLong("uid");
            }
            if (args.containsKey("id")) {
                songId = args.getLong("id");
            }
            if (args.containsKey("name")) {
                // A null songName makes setupViews skip setting the title.
                songName = args.getString("name");
            }
        }
    }

    /**
     * The keys written here ("nextKey", "uid", "id", "name") must match the ones injectFragmentArguments reads.
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ProfileSongListFragment_.FragmentBuilder, ProfileSongListFragment> {

        public ProfileSongListFragment build() {
            // Always builds the underscore subclass so the argument copy above runs.
            ProfileSongListFragment_ fragment_ = new ProfileSongListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfileSongListFragment_.FragmentBuilder withNextKey(String nextKey) {
            // Each with-method adds one entry to the shared args Bundle and returns the builder,
            // so calls can be chained in any order.
            args.putString("nextKey", nextKey);
            return this;
        }

        public ProfileSongListFragment_.FragmentBuilder withUid(long uid) {
            args.putLong("uid", uid);
            return this;
        }

        public ProfileSongListFragment_.FragmentBuilder withId(long id) {
            args.putLong("id", id);
            return this;
        }

        public ProfileSongListFragment_.FragmentBuilder withName(String name) {
            args.putString("name", name);
            return this;
        }
    }
}
