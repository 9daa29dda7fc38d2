/*
 * Subclass that binds NoticeTabFragment's list, refresh layout and header fields and offers a
 * builder. onCreate registers this object as a listener while its own notifier is current, then
 * restores the previous one. After onCreateView stores the root, onViewCreated fires the notifier,
 * so onViewChanged finds the views and calls lazyLoad. There are no arguments to inject.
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

public final class NoticeTabFragment_
    extends NoticeTabFragment
    implements HasViews, OnViewChangedListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is current only during this fragment's onCreate, so the registration in
        // initInjection goes to it.
        final OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null once onDestroyView has cleared rootView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before onViewCreated, where the lookups happen.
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
        this.recyclerView = ((RecyclerView) provider.findViewById(R.id.recycler_view));
        this.refreshLayout = ((SwipeRefreshLayout) provider.findViewById(R.id.refresh_layout));
        this.headerView = ((CustomHeaderView) provider.findViewById(R.id.header));
        // Called after the three fields are set, so lazyLoad sees them.
        lazyLoad();
    }

    public static NoticeTabFragment_.FragmentBuilder_ builder() {
        return new NoticeTabFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<NoticeTabFragment_.FragmentBuilder_, NoticeTabFragment>
    {

        @Override
        public NoticeTabFragment build() {
            // Builds the subclass so the view binding runs.
            NoticeTabFragment_ fragment_ = new NoticeTabFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
