/*
 * Lists collected songs below a random-play row and lets rows remove themselves. The random-play
 * row (type 1) exists only when there is at least one song. With songs present, adapter position p
 * maps to songs[p - 1]; with none, the count is zero. Each song row gets the play listener and
 * removeListener, which routes removal requests back into removeItem through
 * RemoveRequestListenerWrapper. updateSongState gives one song the given status and pauses the
 * rest; showSongs replaces the list, while addSongs appends to it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.CollectItemView_;
import com.lornelio.music.views.RandomPlayView;
import com.lornelio.music.views.RandomPlayView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SongListView {

    private static final String TAG = CollectAdapter.class.getSimpleName();

    private List<Song> songs = new ArrayList<>();

    private BaseSongListFragment.SongPlayerListener songPlayerListener;

    /**
     * Created during field setup with this adapter, so calls from any row reach removeItem on this
     * same instance.
     */
    public OnRemoveRequestListener removeListener = RemoveRequestListenerWrapper.create(this);

    private WeakReference<Context> contextRef;

    public CollectAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Takes an index into songs, not an adapter position; rows are tagged with position - 1 to
     * match. Out-of-range indexes, including negative ones, do nothing. A full refresh follows so
     * that every row's tag is bound again after the shift.
     */
    final void removeItem(int position) {
        if (songs.size() > position && position >= 0) {
            songs.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case 1:
                RandomPlayView randomPlayView = RandomPlayView_.build(contextRef.get());
                viewHolder = new RandomPlayViewHolder(randomPlayView);
                break;
            case 2:
                CollectItemView collectItemView = CollectItemView_.create(contextRef.get());
                viewHolder = new CollectItemViewHolder(collectItemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CollectItemViewHolder) {
            CollectItemViewHolder holder = (CollectItemViewHolder) viewHolder;
            CollectItemView item = holder.collectItemView;
            // The tag holds the song index, so a remove request from this row names the right
            // entry: adapter position 2 is tagged 1.
            item.setData(songs.get(position - 1));
            item.setTag(position - 1);
            item.setListener(songPlayerListener);
            item.setCallback(removeListener);
        }
        if (viewHolder instanceof RandomPlayViewHolder) {
            RandomPlayViewHolder holder = (RandomPlayViewHolder) viewHolder;
            holder.randomPlayView.setListener(songPlayerListener);
        }
    }


    public void addSongs(List<Song> songs) {
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    @Override
    public void showSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is no header when the list is empty: 0 songs give 0 rows, and 3 songs give 4.
        return songs.size() > 0 ? songs.size() + 1 : 0;
    }

    @Override
    public List<Song> getSongs() {
        return songs;
    }

    @Override
    public void updateSongState(Song s, Song.PlayStatus status) {
        for (Song song : songs) {
            if (song.id == s.id) {
                song.playStatus = status;
            } else {
                song.playStatus = Song.PlayStatus.pause;
            }
            song.progress = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same condition as getItemCount, so type 1 appears only when the header row
        // exists; with an empty list the count is 0 and no position is asked for.
        return position == 0 && songs.size() > 0 ? 1 : 2;
    }


    public class RandomPlayViewHolder extends RecyclerView.ViewHolder {
        public RandomPlayView randomPlayView;

        public RandomPlayViewHolder(View itemView) {
            super(itemView);
            randomPlayView = (RandomPlayView) itemView;
        }
    }

    public class CollectItemViewHolder extends RecyclerView.ViewHolder {
        public CollectItemView collectItemView;

        public CollectItemViewHolder(View itemView) {
            super(itemView);
            collectItemView = (CollectItemView) itemView;
        }
    }

    public interface OnRemoveRequestListener {
        void onRemoveRequested(int position);
    }

}
