/*
 * Shows a feed of songs one per row with no header, so position p binds songs[p]. The source type
 * given to the constructor decides how each row is drawn: profile song lists pass two false flags
 * to the view, and other sources use its default setData. updateSongState reacts only to the song
 * the application marks as current; it gives that song the status and pauses all others.
 * removeSong drops the first song with a given id and signals that single removal.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.ShowFeedView;
import com.lornelio.music.views.ShowFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowFeedAdapter extends RecyclerView.Adapter implements SongListView {
    private List<Song> songs = new ArrayList<>();
    private LazyLoadFragment.FragmentType sourceType;
    private BaseSongListFragment.SongPlayerListener songPlayerListener;

    private WeakReference<Context> contextRef;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShowFeedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter is declared with the raw type, so the holder is cast here; the cast holds
        // because createShowFeedViewHolder only builds this holder type.
        bindShowFeedViewHolder((ShowFeedViewHolder) viewHolder, position);
    }

    public ShowFeedAdapter(Context context, LazyLoadFragment.FragmentType sourceType) {
        contextRef = new WeakReference<Context>(context);
        this.sourceType = sourceType;
    }

    public ShowFeedViewHolder createShowFeedViewHolder(ViewGroup parent, int viewType) {
        ShowFeedView showFeedView = ShowFeedView_.build(contextRef.get());
        return new ShowFeedViewHolder(showFeedView);
    }

    public void bindShowFeedViewHolder(ShowFeedViewHolder holder, final int position) {
        if (sourceType == LazyLoadFragment.FragmentType.profileSongList) {
            holder.feedView.setData(songs.get(position), false, false);
        } else {
            holder.feedView.setData(songs.get(position));
        }
        // The tag holds the adapter position, which equals the song index because there is no
        // header.
        holder.feedView.setTag(position);
        holder.feedView.setSongPlayerListener(songPlayerListener);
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
        return songs.size();
    }

    @Override
    public List<Song> getSongs() {
        return songs;
    }

    @Override
    public void updateSongState(Song s, Song.PlayStatus status) {
        // Updates for any song other than the current one are ignored, with no redraw.
        if (s.id == EnjoyApplication.currentSongId) {
            // Example: with ids 5, 7 and 9 and 7 current, song 7 gets the status, 5 and 9 are
            // paused, and every progress is reset to 0.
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
    }

    @Override
    public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    public void removeSong(long songId) {
        for (int i = 0; i < songs.size(); i++) {
            // Stops at the first match, so later entries with the same id stay. With no header,
            // the list index i is also the adapter position given to notifyItemRemoved.
            if (songs.get(i).id == songId) {
                songs.remove(songs.get(i));
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public class ShowFeedViewHolder extends RecyclerView.ViewHolder {
        public ShowFeedView feedView;

        public ShowFeedViewHolder(View itemView) {
            super(itemView);
            feedView = (ShowFeedView) itemView;
        }
    }
}
