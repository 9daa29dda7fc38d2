/*
 * Subclass that injects pageType from the arguments and binds HotFragment's list, refresh layout
 * and category strip. onCreate reads the "mPageType" argument and registers this object as a
 * listener while its own notifier is current. onViewCreated fires the notifier, so onViewChanged
 * finds the three views in the stored root and calls lazyLoad. HotFragmentBuilder writes the page
 * type into the arguments and builds this subclass.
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
import unnamed.LazyLoadFragment;
import org.androidannotations.api.view.HasViews;

public final class HotFragment_
    extends HotFragment
    implements HasViews, OnViewChangedListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so pageType is already set when the parent's
        // onCreate registers on the EventBus. The previous notifier is put back afterwards.
        final OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Lookups go to the stored root and return null after onDestroyView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be stored before onViewCreated fires the notifier.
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

    public static HotFragmentBuilder builder() {
        return new HotFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.refreshLayout = ((SwipeRefreshLayout) provider.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) provider.findViewById(R.id.recycler_view));
        this.classifyRecycler = ((RecyclerView) provider.findViewById(R.id.classify_header));
        // Called after all three fields are bound, so lazyLoad sees each of them.
        lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("mPageType")) {
                // The value is read back as a FragmentType. Without the key, pageType stays null.
                pageType = ((LazyLoadFragment.FragmentType) args_.getSerializable("mPageType"));
            }
        }
    }

    public static class HotFragmentBuilder
        extends FragmentBuilder<HotFragmentBuilder, HotFragment>
    {


        public HotFragment build() {
            HotFragment_ fragment_ = new HotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotFragmentBuilder pageType(LazyLoadFragment.FragmentType pageType) {
            // Stored under "mPageType", the key that injectFragmentArguments reads.
            args.putSerializable("mPageType", pageType);
            return this;
        }

    }

}
