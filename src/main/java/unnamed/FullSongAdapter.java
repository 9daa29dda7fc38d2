/*
 * Shows one song header followed by its comments. Position 0 is the header (type 1), bound to
 * headerSong and the play listener; position p > 0 binds comments[p - 1] (type 2) with the comment
 * callback. As a SongListView it exposes only the header song, and updateSongState changes that
 * song only when the ids match and the app cache mode is song. As a CommentActionListener it
 * appends, prepends or removes comments and redraws. showSongs ignores its input; the header song
 * comes in through setHeaderSong.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.CommentView_;
import com.lornelio.music.views.FullSongHeaderView;
import com.lornelio.music.views.FullSongHeaderView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FullSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SongListView, CommentActionListener {

    private static final String TAG = FullSongAdapter.class.getSimpleName();

    public List<Comment> comments = new ArrayList<>();

    /**
     * May be null until setHeaderSong runs; the header row is still counted and bound with it.
     */
    public Song headerSong = null;
    private BaseSongListFragment.SongPlayerListener songPlayerListener;

    private WeakReference<Context> contextRef;

    private CommentController.CommentListener commentCallback;

    public FullSongAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case 1:
                FullSongHeaderView headerView = FullSongHeaderView_.build(contextRef.get());
                viewHolder = new FullSongHeaderViewHolder(headerView);
                break;

            case 2:
                CommentView commentView = CommentView_.build(contextRef.get());
                viewHolder = new CommentViewHolder(commentView);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FullSongHeaderViewHolder) {
            FullSongHeaderViewHolder holder = (FullSongHeaderViewHolder) viewHolder;
            FullSongHeaderView headerView = holder.headerView;
            headerView.setData(headerSong);
            headerView.setSongPlayerListener(songPlayerListener);
        }
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            CommentView commentView = holder.commentView;
            commentView.setData(comments.get(position - 1));
            // The tag is the adapter position with the header included, so the first comment is
            // tagged 1.
            commentView.setTag(position);
            commentView.setCommentCallback(commentCallback);
        }

    }

    public void setHeaderSong(Song song) {
        this.headerSong = song;
        notifyDataSetChanged();
    }

    @Override
    public void onCommentAdded(Comment comment) {
        // Appended at the end, and all rows are redrawn.
        comments.add(comment);
        notifyDataSetChanged();
    }

    @Override
    public void onFullSongCommentAdded(Comment comment) {
        // Put at the front of the list, unlike onCommentAdded; only one insertion is signalled
        // instead of a full redraw.
        comments.add(0, comment);
        notifyItemInserted(0);
    }

    public void addComments(List<Comment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted(Comment comment) {
        // Removes the first entry that is equal to the comment by equals. A comment not in the
        // list leaves the list unchanged, but the rows are still redrawn.
        comments.remove(comment);

        notifyDataSetChanged();
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    //判断是头部还是item
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so zero comments still give one row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 1 : 2;
    }

    @Override
    public List<Song> getSongs() {
        // A fresh one-element list on each call, which holds null when no header song is set;
        // adding to it does not change the adapter.
        List<Song> songs = new ArrayList<>();
        songs.add(headerSong);
        return songs;
    }

    @Override
    public void updateSongState(Song s, Song.PlayStatus status) {
        // Compares songId, not id, and acts only under the song cache mode; other songs or modes
        // leave the header untouched and nothing is redrawn.
        if (headerSong != null && s.songId == headerSong.songId && EnjoyApplication.cacheMode == MusicPlayer.CacheMode.song) {
            headerSong.progress = 0;
            headerSong.playStatus = status;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    @Override
    public void showSongs(List<Song> songs) {
    }

    public void setCommentCallback(CommentController.CommentListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public class FullSongHeaderViewHolder extends RecyclerView.ViewHolder {
        public FullSongHeaderView headerView;

        public FullSongHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (FullSongHeaderView) itemView;
        }
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentView commentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentView = (CommentView) itemView;
        }
    }
}
