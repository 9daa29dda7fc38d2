package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CustomHeaderView;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

/**
 * Generated subclass that binds this fragment's views once its view exists and then starts the
 * lazy load.
 */
public final class DiscoverTabFragment_ extends com.lornelio.music.fragments.DiscoverTabFragment
    implements ViewFinder, InjectionTarget {

    private View rootView;

    private final InjectionHelper viewBinder = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's binder only while listeners register and super.onCreate runs,
        // then restores the binder that was in place before.
        InjectionHelper previousViewBinder = InjectionHelper.replaceNotifier(viewBinder);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups outside the
        // view's lifetime return null instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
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

    private void registerEvents(Bundle savedInstanceState) {
        InjectionHelper.registerListener((InjectionTarget) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged((ViewFinder) this);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        viewPager = (ViewPager) finder.findViewById(com.lornelio.muawc.R.id.pagers);
        headerView = (CustomHeaderView) finder.findViewById(com.lornelio.muawc.R.id.header);
        // Called only after both fields are assigned, so the lazy load sees the bound views.
        lazyLoad();
    }

}
