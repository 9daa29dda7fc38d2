/*
 * Injects the arguments and views of RelationListFragment. During onCreate it makes its own
 * notifier current, registers itself and copies pageType, user and sid out of the arguments, then
 * restores the previous notifier. Once the view is created, onViewChanged looks up the recycler
 * view, refresh layout and header through the stored root and calls lazyLoad. The Builder fills
 * the argument bundle that the fragment reads back.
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
import unnamed.LazyLoadFragment;
import unnamed.UserProfile;
import org.androidannotations.api.view.HasViews;

public final class RelationListFragment_
        extends RelationListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout, which every lookup in onViewChanged searches.
     */
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    // this fragment's helper is the current one while it is being created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap initInjection, since registration goes to whichever notifier is
        // current; the previous one is put back afterwards.
        OnViewChangedNotifier lastInjectionHelper = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        // pageType, user and sid are set before the superclass onCreate runs.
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
        // Kept so the lookups in onViewChanged, which go through findViewById, can reach the
        // views.
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView;
    }

    // the view is gone, so drop the root
    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the finder.
        injector.notifyViewChanged(this);
    }

    /**
     * Example: RelationListFragment_.builder().withPageType(type).withUser(user).build(). withSid
     * matters only for the collect list, the one case that reads sid.
     */
    public static RelationListFragment_.Builder builder() {
        return new RelationListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any id missing from the layout leaves its field null.
        recyclerView = ((RecyclerView) finder.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh_layout));
        header = ((CustomHeaderView) finder.findViewById(R.id.header));
        // Called only after all three views are assigned.
        lazyLoad();
    }

    // reads the page type, user and sid handed over by the builder
    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is read on its own, and an absent one leaves its default. A missing sid
            // therefore stays 0, and the collect request then sends "0".
            if (args_.containsKey("pageType")) {
                pageType = ((LazyLoadFragment.FragmentType) args_.getSerializable("pageType"));
            }
            if (args_.containsKey("user")) {
                user = ((UserProfile) args_.getSerializable("user"));
            }
            if (args_.containsKey("sid")) {
                sid = args_.getLong("sid");
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<RelationListFragment_.Builder, RelationListFragment> {


        public RelationListFragment build() {
            RelationListFragment_ fragment_ = new RelationListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RelationListFragment_.Builder withPageType(LazyLoadFragment.FragmentType pageType) {
            // The page type and the user travel as Serializable values and sid as a long, under
            // the keys injectFragmentArguments reads back.
            args.putSerializable("pageType", pageType);
            return this;
        }

        public RelationListFragment_.Builder withUser(UserProfile user) {
            args.putSerializable("user", user);
            return this;
        }

        public RelationListFragment_.Builder withSid(long sid) {
            args.putLong("sid", sid);
            return this;
        }

    }

}
