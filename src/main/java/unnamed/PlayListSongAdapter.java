/*
 * getItemViewType and onCreateViewHolder turn each position into a header view or a song-row view,
 * and onBindViewHolder fills them from playList, songs and the shared SongPlayerListener. Every
 * data change calls notifyDataSetChanged, so all visible rows rebind. Through SongListView,
 * callers can replace or read the songs, push play-state changes and set the listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.PlayList;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.PlayListHeaderView;
import com.lornelio.music.views.PlayListHeaderView_;
import com.lornelio.music.views.ShowFeedView;
import com.lornelio.music.views.ShowFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one playlist header at position 0 and one row per song after it, so adapter
 * position p shows songs.get(p - 1).
 */
public class PlayListSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SongListView {
  private static final String TAG = PlayListSongAdapter.class.getSimpleName();
  /**
   * Starts empty, so getItemCount returns 1 before any songs arrive.
   */
  public List<Song> songs = new ArrayList<>();
  /**
   * Null until setPlayList is called, and the header is bound with whatever value it holds at that
   * point.
   */
  public PlayList playList;
  /**
   * Held weakly, so the adapter does not keep the context alive, and view creation uses whatever
   * get returns at that moment.
   */
  private WeakReference<Context> contextRef;

  /**
   * Handed to the header and to every song row at bind time, so rows bound earlier keep the
   * listener they were given.
   */
  private BaseSongListFragment.SongPlayerListener songPlayerListener;

  public PlayListSongAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 1 is the header and type 2 a song row, matching getItemViewType; any other type leaves
    // the holder null.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 1:
        holder = new PlayListHeaderHolder(PlayListHeaderView_.create(contextRef.get()));
        break;
      case 2:
        holder = new ShowFeedHolder(ShowFeedView_.build(contextRef.get()));
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PlayListHeaderHolder) {
      ((PlayListHeaderHolder) holder).view.setData(playList);
      ((PlayListHeaderHolder) holder).view.setSongPlayerListener(songPlayerListener);
    }

    if (holder instanceof ShowFeedHolder) {
      ShowFeedView view = ((ShowFeedHolder) holder).view;
      // Subtracting 1 skips the header: position 1 binds songs.get(0).
      view.setData(songs.get(position - 1));
      // The tag holds the song index, not the adapter position.
      view.setTag(position - 1);
      view.setSongPlayerListener(songPlayerListener);
    }
  }

  @Override
  public void showSongs(List<Song> songs) {
    // The list is kept by reference, so a later addSongs appends to the caller's list.
    this.songs = songs;
    notifyDataSetChanged();
  }

  /**
   * Only the header depends on the play list, yet the whole list is redrawn.
   */
  public void setPlayList(PlayList playList) {
    this.playList = playList;
    notifyDataSetChanged();
  }

  /**
   * New songs are placed after the existing ones, so they take adapter positions from old size + 1
   * onward; for example, 3 songs plus 2 new ones put the new songs at positions 4 and 5.
   */
  public void addSongs(List<Song> songs) {
    this.songs.addAll(songs);
    notifyDataSetChanged();
  }

  public boolean isHeader(int pos) {
    return pos == 0;
  }

  @Override
  public int getItemCount() {
    // The extra item is the header, so an empty song list still shows one row.
    return songs.size() + 1;
  }

  /**
   * The view passed in must be a PlayListHeaderView, or the cast fails.
   */
  public class PlayListHeaderHolder extends RecyclerView.ViewHolder {
    public PlayListHeaderView view;

    public PlayListHeaderHolder(View view) {
      super(view);
      this.view = (PlayListHeaderView) view;
    }
  }

  public class ShowFeedHolder extends RecyclerView.ViewHolder {
    public ShowFeedView view;

    public ShowFeedHolder(View view) {
      super(view);
      this.view = (ShowFeedView) view;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (isHeader(position)) {
      return 1;
    }
    return 2;
  }

  @Override
  public List<Song> getSongs() {
    return songs;
  }

  /**
   * Example: with rows for songs 7 and 9 and song 9 current, an update for 9 leaves 9 with the new
   * status, 7 paused and both at progress 0, while an update for 7 changes nothing.
   */
  @Override
  public void updateSongState(Song song, Song.PlayStatus status) {

    // Only acts when this song is the one the app marks as playing; other updates leave the rows
    // unchanged.
    if (EnjoyApplication.currentSongId == song.id) {
      for (Song s : songs) {
        if (s.id == song.id) {
          s.playStatus = status;
        } else s.playStatus = Song.PlayStatus.pause;
        // Runs for every song, the matching one included, so all progress restarts at 0.
        s.progress = 0;
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Only stored here, and rows receive it on their next bind.
   */
  @Override
  public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
    this.songPlayerListener = songPlayerListener;
  }
}
