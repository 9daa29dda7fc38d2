package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.FragmentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.LazyLoadFragment;
import unnamed.ViewFinder;

/**
 * Reads the page type argument and binds views for HotFragment. Create it through builder().
 */
public final class HotFragment_
    extends HotFragment
    implements ViewFinder, InjectionTarget {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's helper is active while arguments are read and super.onCreate runs. The
        // previous one is restored afterwards.
        final InjectionHelper helper = InjectionHelper.replaceHelper(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceHelper(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private final InjectionHelper viewHelper = new InjectionHelper();

    private void initInjection(Bundle savedInstanceState) {
        InjectionHelper.registerTarget(this);
        // Arguments are read before super.onCreate, so pageType is set before setup and loading.
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewsChanged(this);
    }

    public static HotFragmentBuilder builder() {
        return new HotFragmentBuilder();
    }

    @Override
    public void bindViews(ViewFinder provider) {
        this.refreshLayout = ((SwipeRefreshLayout) provider.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) provider.findViewById(R.id.recycler_view));
        this.classifyRecycler = ((RecyclerView) provider.findViewById(R.id.classify_header));
        // lazyLoad runs after classifyRecycler is assigned, since the strip setup uses it.
        lazyLoad();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("mPageType")) {
                // Without the key, pageType stays null and loadData requests nothing.
                pageType = ((LazyLoadFragment.PageType) args_.getSerializable("mPageType"));
            }
        }
    }

    public static class HotFragmentBuilder
        extends FragmentBuilderBase<HotFragmentBuilder, HotFragment>
    {


        public HotFragment build() {
            HotFragment_ fragment_ = new HotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotFragmentBuilder pageType(LazyLoadFragment.PageType pageType) {
            // Stored under "mPageType", the key injectFragmentArguments reads back.
            args.putSerializable("mPageType", pageType);
            return this;
        }

    }

}
