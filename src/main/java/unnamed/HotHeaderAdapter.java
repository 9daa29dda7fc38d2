/*
 * Shows a row of selectable classification items, one view per item with no header, so position p
 * binds items[p]. Each bound row gets its item and the shared select listener, and setItems
 * replaces the list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.HotFragment;
import com.lornelio.music.views.HotHeaderView;
import com.lornelio.music.views.HotHeaderView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = HotHeaderAdapter.class.getSimpleName();
    public List<SelectableItem> items = new ArrayList<>();

    private WeakReference<Context> contextRef;
    private HotFragment.OnClassifySelectListener listener;

    public HotHeaderAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        HotHeaderView view = HotHeaderView_.build(contextRef.get());

        return new HotHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The unchecked cast holds because onCreateViewHolder only creates this holder type.
        HotHeaderViewHolder holder = (HotHeaderViewHolder) viewHolder;
        holder.hotHeaderView.setData(items.get(position));
        // The listener is passed at bind time, and setListener does not refresh, so a new listener
        // reaches only rows bound after it is set.
        holder.hotHeaderView.setListener(listener);
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setItems(List<SelectableItem> models) {
        items = models;
        notifyDataSetChanged();
    }

    public void setListener(HotFragment.OnClassifySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HotHeaderViewHolder extends RecyclerView.ViewHolder {
        public HotHeaderView hotHeaderView;

        public HotHeaderViewHolder(View itemView) {
            super(itemView);
            hotHeaderView = (HotHeaderView) itemView;
        }
    }
}
