/*
 * Feeds a RecyclerView with one CollectItemView per song, and binds each row to its Song, its row
 * index as the view tag and the shared player listener. The list is filled by showSongs or
 * addSongs, each followed by a full refresh. updateSongState gives the passed status to songs
 * whose id matches and pauses all the others.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectSongAdapter extends RecyclerView.Adapter implements SongListView {
  private WeakReference<Context> contextRef;
  private BaseSongListFragment.SongPlayerListener songListener;
  /**
   * Starts empty, so getItemCount returns zero until data arrives.
   */
  private List<Song> songs = new ArrayList<>();

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((CollectItemHolder) holder, position);
  }

  public CollectSongAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  public CollectItemHolder createHolder(ViewGroup parent, int viewType) {
    CollectItemView view = CollectItemView_.create(contextRef.get());
    return new CollectItemHolder(view);
  }

  public void bindHolder(CollectItemHolder holder, int position) {
    CollectItemView view = holder.view;
    view.setData(songs.get(position));
    // The tag holds this row's index into songs as of this bind.
    view.setTag(position);
    // A listener set later reaches a row only when that row is bound again, since setListener does
    // not trigger a refresh.
    view.setListener(songListener);
  }

  public void addSongs(List<Song> datas) {
    songs.addAll(datas);
    notifyDataSetChanged();
  }

  @Override public void showSongs(List<Song> songs) {
    // Keeps the caller's list itself, so later addSongs calls append into that same list and
    // getSongs returns it.
    this.songs = songs;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return songs.size();
  }

  @Override public List<Song> getSongs() {
    return songs;
  }

  @Override public void updateSongState(Song song, Song.PlayStatus status) {

    // Progress is reset to zero for every song, matched or not. For example, with ids 1, 2 and 3
    // and a song with id 2, song 2 takes the status and songs 1 and 3 become pause.
    for (Song s : songs) {
      if (s.id == song.id) {
        s.playStatus = status;
      } else s.playStatus = Song.PlayStatus.pause;
      s.progress = 0;
    }
    notifyDataSetChanged();
  }

  @Override public void setListener(BaseSongListFragment.SongPlayerListener songPlayerListener) {
    this.songListener = songPlayerListener;
  }

  public class CollectItemHolder extends RecyclerView.ViewHolder {
    public CollectItemView view;

    public CollectItemHolder(View view) {
      super(view);
      this.view = (CollectItemView) view;
    }
  }
}
