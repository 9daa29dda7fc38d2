/*
 * Shows song categories one per row with no header, so adapter position p binds items[p] directly.
 * Every row is the same category view built from the weakly held context, and setItems replaces
 * the list and redraws everything.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.DiscoverCategoryView;
import com.lornelio.music.views.DiscoverCategoryView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoverCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = DiscoverCategoryAdapter.class.getSimpleName();
    public List<SongCategory> items = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public DiscoverCategoryAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not read; getItemViewType is not overridden, so every row has the same type.
        DiscoverCategoryView view = DiscoverCategoryView_.build(contextRef.get());

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.categoryView.setData(items.get(position));
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it appear on the next
     * refresh.
     */
    public void setItems(List<SongCategory> models) {
        items = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public DiscoverCategoryView categoryView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryView = (DiscoverCategoryView) itemView;
        }
    }
}
