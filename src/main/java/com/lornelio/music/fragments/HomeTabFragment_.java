/*
 * Subclass that binds HomeTabFragment's pager and header fields and supplies a builder. During
 * onCreate it registers as a listener while its own notifier is current. Once the view exists,
 * onViewCreated fires the notifier, so onViewChanged finds both views in the stored root and calls
 * lazyLoad.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class HomeTabFragment_
    extends HomeTabFragment
    implements HasViews, OnViewChangedListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Putting the previous notifier back after super.onCreate keeps registration limited to
        // this fragment's notifier.
        final OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null once onDestroyView has cleared the root.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before onViewCreated so the lookups made during notification find the views.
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
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.viewPager = ((ViewPager) provider.findViewById(R.id.viewpager));
        this.headerView = ((CustomHeaderView) provider.findViewById(R.id.header));
        // Called after both fields are set, since onLazyLoad uses headerView and viewPager.
        lazyLoad();
    }

    public static HomeTabFragment_.FragmentBuilder_ builder() {
        return new HomeTabFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<HomeTabFragment_.FragmentBuilder_, HomeTabFragment>
    {

        @Override
        public HomeTabFragment build() {
            // Creates this subclass so the binding above runs. There are no arguments to inject.
            HomeTabFragment_ fragment_ = new HomeTabFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
