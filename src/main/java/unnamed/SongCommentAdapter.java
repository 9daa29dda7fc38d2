/*
 * Shows the playing song as a feed row above its comments. Position 0 is the song row (type 1),
 * drawn by the feed view with the flags true and false, and position p > 0 binds comments[p - 1]
 * (type 2). The song arrives through setPlayingSong, or through showSongs when that is given
 * exactly one song. updateSongState changes the song only when the ids match and the cache mode is
 * halfMinute. Comment events append, prepend or remove entries and redraw.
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
import com.lornelio.music.views.ShowFeedView;
import com.lornelio.music.views.ShowFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SongCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SongListView, CommentActionListener {

    public List<Comment> comments = new ArrayList<>();

    /**
     * Null until it is set; the song row is still counted and bound with it.
     */
    public Song playingSong = null;
    private BaseSongListFragment.SongPlayerListener songPlayerListener;

    private static final String TAG = SongCommentAdapter.class.getSimpleName();

    private WeakReference<Context> contextRef;

    private CommentController.CommentListener commentCallback;

    public SongCommentAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                ShowFeedView showFeedView = ShowFeedView_.build(contextRef.get());
                viewHolder = new ShowFeedViewHolder(showFeedView);
                break;
            case 2:
                CommentView commentView = CommentView_.build(contextRef.get());
                viewHolder = new CommentViewHolder(commentView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ShowFeedViewHolder) {
            ShowFeedViewHolder holder = (ShowFeedViewHolder) viewHolder;
            ShowFeedView showFeedView = holder.feedView;
            // The flags here are true and false, while ShowFeedAdapter passes false for both in
            // its profile case.
            showFeedView.setData(playingSong, true, false);
            showFeedView.setSongPlayerListener(songPlayerListener);
        }
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            CommentView commentView = holder.commentView;
            commentView.setData(comments.get(position - 1));
            // The tag is the adapter position with the song row included, so the first comment is
            // tagged 1.
            commentView.setTag(position);
            commentView.setCommentCallback(commentCallback);
        }
    }

    public void setPlayingSong(Song song) {
        this.playingSong = song;
        notifyDataSetChanged();
    }

    @Override
    public void onCommentAdded(Comment comment) {
        comments.add(comment);
        notifyDataSetChanged();
    }

    @Override
    public void onFullSongCommentAdded(Comment comment) {
        // Goes to the front, unlike onCommentAdded, which appends; a single insertion is signalled
        // rather than a full redraw.
        comments.add(0, comment);
        notifyItemInserted(0);
    }

    @Override
    public void onCommentDeleted(Comment comment) {
        // Removes the first equal entry. If none matches, the list is unchanged but the rows are
        // redrawn anyway.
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
        // The song row is counted even when there are no comments.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 1 : 2;
    }

    @Override
    public List<Song> getSongs() {
        // A new list on each call holding only playingSong, which may be null.
        List<Song> songs = new ArrayList<>();
        songs.add(playingSong);
        return songs;
    }

    @Override
    public void updateSongState(Song s, Song.PlayStatus status) {
        // Compares id, and acts only under the halfMinute cache mode; any other song or mode
        // leaves the row untouched.
        if (playingSong != null && s.id == playingSong.id && EnjoyApplication.cacheMode == MusicPlayer.CacheMode.halfMinute) {
            playingSong.progress = 0;
            playingSong.playStatus = status;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    @Override
    public void showSongs(List<Song> songs) {
        // Only a list of exactly one song is taken: null, empty or longer lists change nothing.
        if (songs != null && songs.size() == 1) {
            playingSong = songs.get(0);
            notifyDataSetChanged();
        }
    }

    public void setCommentCallback(CommentController.CommentListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public class ShowFeedViewHolder extends RecyclerView.ViewHolder {
        public ShowFeedView feedView;

        public ShowFeedViewHolder(View itemView) {
            super(itemView);
            feedView = (ShowFeedView) itemView;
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
