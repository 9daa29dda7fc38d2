/*
 * Subclass that binds PhotoGalleryFragment's refresh layout and list and offers a builder. During
 * onCreate it registers as a listener on its own notifier, then restores the previous one.
 * onViewCreated fires the notifier, and onViewChanged finds both views in the stored root and
 * calls lazyLoad.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PhotoGalleryFragment_
    extends PhotoGalleryFragment
    implements HasViews, OnViewChangedListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap limits the registration in initInjection to viewHelper.
        final OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);;
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null once the root has been cleared in onDestroyView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept before onViewCreated so the lookups made there succeed.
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
        this.refreshLayout = ((SwipeRefreshLayout) provider.findViewById(R.id.refresh_layout));
        this.recyclerView = ((RecyclerView) provider.findViewById(R.id.recycler_view));
        // Called after both fields are set, so lazyLoad sees them.
        lazyLoad();
    }

    public static PhotoGalleryFragment_.FragmentBuilder_ builder() {
        return new PhotoGalleryFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<PhotoGalleryFragment_.FragmentBuilder_, PhotoGalleryFragment>
    {

        @Override
        public PhotoGalleryFragment build() {
            // Builds the subclass so the view binding happens.
            PhotoGalleryFragment_ fragment_ = new PhotoGalleryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
