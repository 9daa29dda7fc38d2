/*
 * Three-column photo grid whose loading runs on ThreadUtils rather than in the calling method.
 * loadData submits a load task. setGallery swaps the album, scrolls to the top and submits a
 * reload task. Both tasks get this fragment and read the album and page number through the static
 * accessors.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.GridSpacingItemDecoration;
import unnamed.MediaAlbum;
import unnamed.PhotoGalleryAdapter;
import unnamed.PhotoGalleryLoadTask;
import unnamed.PhotoGalleryReloadTask;
import unnamed.ThreadUtils;

public class PhotoGalleryFragment extends BaseRefreshFragment {
    private static final String TAG = PhotoGalleryFragment.class.getSimpleName();

    /**
     * Null until setGallery is called.
     */
    private MediaAlbum galleryData = null;
    /**
     * Starts at 0 and is read by the tasks through getPageNumber.
     */
    private int pageNumber = 0;

    // Accessors used by the gallery load tasks.
    public static MediaAlbum getGallery(PhotoGalleryFragment fragment) {
        return fragment.galleryData;
    }

    public static int getPageNumber(PhotoGalleryFragment fragment) {
        return fragment.pageNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_refresh_layout_without_header, inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        adapter = new PhotoGalleryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Three columns per row.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity()));
    }

    @Override
    public void loadData() {
        ThreadUtils.execute(new PhotoGalleryLoadTask(this));
    }

    public void setGallery(MediaAlbum mediaAlbum) {
        this.galleryData = mediaAlbum;
        // Scrolls to the top before the reload so the new album is shown from its start.
        recyclerView.scrollToPosition(0);
        loadGallery();
    }

    private void loadGallery() {
        ThreadUtils.execute(new PhotoGalleryReloadTask(this));
    }
}
