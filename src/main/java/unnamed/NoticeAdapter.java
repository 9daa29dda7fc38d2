/*
 * Shows notices one per row with no header, so position p binds items[p]. getItemViewType always
 * returns 1, so onCreateViewHolder only ever takes its single case. setItems replaces the list and
 * addItems appends a page, and each is followed by a full redraw.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CustomNoticeView;
import com.lornelio.music.views.CustomNoticeView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Notice> items = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public NoticeAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            // Type 1 is the only type getItemViewType returns.
            case 1:
                CustomNoticeView customNoticeView = CustomNoticeView_.build(contextRef.get());

                viewHolder = new NoticeViewHolder(customNoticeView);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NoticeViewHolder) {
            NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
            holder.noticeView.setData(items.get(position));
        }

    }


    public void setItems(List<Notice> models) {
        items = models;
        notifyDataSetChanged();
    }

    public void addItems(List<Notice> models) {
        // Appends to whatever list setItems last stored, which is the caller's own list, not a
        // copy.
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public CustomNoticeView noticeView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            noticeView = (CustomNoticeView) itemView;
        }
    }
}
