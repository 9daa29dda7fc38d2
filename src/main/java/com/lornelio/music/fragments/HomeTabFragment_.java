package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Binds the pager and header views for HomeTabFragment. It reads no arguments.
 */
public final class HomeTabFragment_
    extends HomeTabFragment
    implements ViewFinder, InjectionTarget {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's helper is active only during super.onCreate. The previous one is
        // restored afterwards.
        final InjectionHelper helper = InjectionHelper.replaceHelper(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceHelper(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Null outside the onCreateView to onDestroyView window.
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
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewsChanged(this);
    }

    @Override
    public void bindViews(ViewFinder provider) {
        this.viewPager = ((ViewPager) provider.findViewById(R.id.viewpager));
        this.headerView = ((CustomHeaderView) provider.findViewById(R.id.header));
        // lazyLoad runs after both views are bound, since onLazyLoad uses headerView and
        // viewPager.
        lazyLoad();
    }

}
