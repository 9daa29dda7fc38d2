/*
 * AndroidAnnotations subclass that wires ProfileFragment. onCreate makes its own notifier current,
 * registers itself on it, copies the "id" argument into visitUid and then runs the parent's
 * onCreate, so visitUid is set before the parent registers on the EventBus. onCreateView keeps the
 * root view for findViewById. onViewCreated fires the notifier, and onViewChanged binds the
 * refresh layout, list and header and then calls lazyLoad. FragmentBuilder builds this subclass
 * with the arguments it collected.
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

public final class ProfileFragment_ extends ProfileFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector_ current so the registration in initInjection lands on it; the previous
        // notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousInjectHelper = OnViewChangedNotifier.replaceNotifier(this.injector_);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectHelper);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the kept root view; returns null before onCreateView and after
        // onDestroyView.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the parent tears down, so later view lookups return null.
        this.contentView_ = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Arguments are read here, before the parent's onCreate and before setupViews checks
        // visitUid for 0.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls back onViewChanged on this fragment, the only listener on injector_.
        this.injector_.notifyViewChanged(this);
    }

    public static ProfileFragment_.FragmentBuilder builder() {
        return new ProfileFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.headerView = (CustomHeaderView) view.findViewById(R.id.header);
        // Runs after the header, list and refresh layout are assigned, because setupViews uses all
        // three.
        this.lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args = this.getArguments();
        // Without arguments or the key, visitUid stays 0, which setupViews turns into the
        // logged-in uid.
        if (args != null && args.containsKey("id")) {
            this.visitUid = args.getLong("id");
        }

    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ProfileFragment_.FragmentBuilder, ProfileFragment> {
        public FragmentBuilder() {
        }

        public ProfileFragment build() {
            // Always the underscore subclass, so arguments and views are injected.
            ProfileFragment_ fragment = new ProfileFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        /**
         * Stored under "id", the key injectFragmentArguments reads.
         */
        public ProfileFragment_.FragmentBuilder withId(long id) {
            this.args.putLong("id", id);
            return this;
        }
    }
}
