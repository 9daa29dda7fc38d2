/*
 * Shows a list of MediaAlbum entries inside a popup and reports the one a user picks to a
 * BucketListener. initList creates the adapter and wires the list's item click listener once the
 * list view is bound. The click listener reaches the adapter and the listener through the static
 * accessors.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaAlbum;
import unnamed.PopupPhotoBucketsItemClick;

public class PopupPhotoBucketsView extends RelativeLayout {
    /**
     * Kept as given; the adapter holds the same list reference.
     */
    private List<MediaAlbum> photoBuckets;
    protected ListView listView;
    private BucketAdapter bucketAdapter;

    public void setListener(BucketListener bucketListener) {
        this.bucketListener = bucketListener;
    }

    private BucketListener bucketListener;

    // Accessors used by the item click listener.
    public static BucketAdapter accessBucketAdapter(PopupPhotoBucketsView view) {
        return view.bucketAdapter;
    }

    public static BucketListener accessBucketListener(PopupPhotoBucketsView view) {
        return view.bucketListener;
    }

    public PopupPhotoBucketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must not be called before initList has created the adapter.
     */
    public void setPhotoBuckets(List<MediaAlbum> photoBuckets) {
        this.photoBuckets = photoBuckets;
        bucketAdapter.setBuckets(photoBuckets);
    }

    protected void initList() {
        bucketAdapter = new BucketAdapter();
        listView.setOnItemClickListener(new PopupPhotoBucketsItemClick(this));
        listView.setAdapter(bucketAdapter);
    }
    public class BucketAdapter extends BaseAdapter {
        /**
         * Starts empty, so the list shows nothing until setBuckets is called.
         */
        private List<MediaAlbum> buckets = new ArrayList<>();

        @Override
        public Object getItem(int i) {
            return getBucket(i);
        }

        public void setBuckets(List<MediaAlbum> buckets) {
            // Keeps the caller's list itself rather than a copy, and refreshes the list view.
            this.buckets = buckets;
            notifyDataSetChanged();
        }

        public MediaAlbum getBucket(int i) {
            return buckets.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MediaAlbum mediaAlbum = getBucket(i);
            // Rows are recycled: a new item view is built only when the list offers none to reuse,
            // and every row is rebound to its album.
            if (view == null) {
                view = PhotoBucketItemView_.create(getContext(), null);
            }

            ((PhotoBucketItemView) view).setData(mediaAlbum);
            return view;
        }
    }
    public interface BucketListener  {
        void onBucketSelected(MediaAlbum bucket);
    }
}
