/*
 * Wires AddFriendsFragment's views through the AndroidAnnotations notifier. onCreate registers
 * this fragment as a listener on its own notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier. onViewChanged then looks up the three views by id and starts
 * the lazy load. findViewById searches only the kept root, so it returns null before onCreateView
 * and after onDestroyView.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the list, refresh layout and header for AddFriendsFragment. It reads no arguments. Create
 * it through builder().
 */
public final class AddFriendsFragment_
    extends AddFriendsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registers on the notifier made current just above, so the listener is attached to
        // viewNotifier and not to whichever notifier was current before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored so that listeners registered later are not attached to
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that the old view tree is not held between onDestroyView and a later
        // onCreateView, and findViewById returns null meanwhile.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged each time the fragment gets a new view, so the fields are bound
        // again to the new tree.
        viewNotifier.notifyViewChanged(this);
    }

    public static AddFriendsFragment_.FragmentBuilder_ builder() {
        return new AddFriendsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another widget type makes the cast
        // throw ClassCastException.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        headerView = ((CustomHeaderView) hasViews.findViewById(R.id.header));
        // Called last, since setupViews uses every view bound above.
        lazyLoad();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<AddFriendsFragment_.FragmentBuilder_, AddFriendsFragment>
    {

        @Override
        public AddFriendsFragment build() {
            AddFriendsFragment_ fragment_ = new AddFriendsFragment_();
            // args is the bundle collected by the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
