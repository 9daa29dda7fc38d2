/*
 * Shows playlists one per row with no header, so position p binds playLists[p]. setPlayLists
 * stores the given list and addPlayLists appends a further page to it; both are followed by a full
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.PlayList;
import com.lornelio.music.views.PlayListItemView;
import com.lornelio.music.views.PlayListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PlayList> playLists = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public PlayListAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored because every row is the same view.
        PlayListItemView playListItemView = PlayListItemView_.build(contextRef.get());

        return new PlayListViewHolder(playListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast cannot fail here because onCreateViewHolder only builds this holder type.
        PlayListViewHolder holder = (PlayListViewHolder) viewHolder;
        holder.playListItemView.setData(playLists.get(position));
    }

    public void setPlayLists(List<PlayList> playLists) {
        // Stored by reference, so addPlayLists later grows this same list.
        this.playLists = playLists;
        notifyDataSetChanged();
    }

    public void addPlayLists(List<PlayList> playLists) {
        this.playLists.addAll(playLists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playLists.size();
    }

    public class PlayListViewHolder extends RecyclerView.ViewHolder {
        public PlayListItemView playListItemView;

        public PlayListViewHolder(View itemView) {
            super(itemView);
            playListItemView = (PlayListItemView) itemView;
        }
    }
}
