/*
 * Shows media photos one per row with a single view type and no header, so position p binds
 * items[p]. setItems replaces the list and addItems appends to it; both redraw every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.PhotoGalleryItemView;
import com.lornelio.music.views.PhotoGalleryItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MediaPhoto> items = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public PhotoGalleryAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every row uses the same view, so the type argument is not read.
        PhotoGalleryItemView itemView = PhotoGalleryItemView_.build(contextRef.get());
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            holder.photoView.setData(items.get(position));
        }
    }

    public void setItems(List<MediaPhoto> models) {
        items = models;
        notifyDataSetChanged();
    }

    public void addItems(List<MediaPhoto> models) {
        // Adds to the stored list, which after setItems is the caller's own list.
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoGalleryItemView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (PhotoGalleryItemView) itemView;
        }
    }
}
