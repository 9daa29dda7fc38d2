/*
 * Shows a list of friend results under one fixed header row in a RecyclerView. Adapter position 0
 * is always the header (view type 1), and every later position p maps to items[p - 1] (view type
 * 2), so the row count is one more than the list size. getItemViewType picks the type,
 * onCreateViewHolder builds the matching view from the weakly held context, and onBindViewHolder
 * fills only the friend rows; the header gets no data. setItems replaces the list and redraws
 * every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.AddFriendsHeaderView;
import com.lornelio.music.views.AddFriendsHeaderView_;
import com.lornelio.music.views.AddFriendsView;
import com.lornelio.music.views.AddFriendsView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: setItems stores the caller's list itself, so later changes to that list
     * show after the next notify.
     */
    public List<SongListResult> items = new ArrayList<>();


    public UserProfile callback = null;

    /**
     * Weak reference, so the adapter does not by itself keep the context alive; views are built
     * from whatever get() returns.
     */
    private WeakReference<Context> contextRef;

    public AddFriendsAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case 1:
                AddFriendsHeaderView headerView = AddFriendsHeaderView_.build(contextRef.get());
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 2:
                AddFriendsView addFriendsView = AddFriendsView_.build(contextRef.get());

                viewHolder = new FriendsViewHolder(addFriendsView);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
        }
        if (viewHolder instanceof FriendsViewHolder) {
            FriendsViewHolder holder = (FriendsViewHolder) viewHolder;
            // Subtract one for the header: position 1 binds items[0], and position 3 binds
            // items[2].
            SongListResult item = items.get(position - 1);
            holder.friendsView.setData(item);
        }

    }


    public void setItems(List<SongListResult> models) {
        items = models;
        notifyDataSetChanged();
    }
    //判断是头部还是item
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The header is counted even when the list is empty, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 1 : 2;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AddFriendsHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (AddFriendsHeaderView) itemView;
        }
    }

    public class FriendsViewHolder extends RecyclerView.ViewHolder {

        public AddFriendsView friendsView;

        public FriendsViewHolder(View itemView) {
            super(itemView);
            friendsView = (AddFriendsView) itemView;
        }
    }
}
