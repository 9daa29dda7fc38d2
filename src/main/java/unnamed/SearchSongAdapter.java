/*
 * RecyclerView adapter for song search results. setSongs swaps in a new list and refreshes the
 * view. getItemCount reads the list's size. onCreateViewHolder builds a SearchSongView through
 * SearchSongView_.build with the remembered context, and onBindViewHolder passes the song at that
 * index to the view's setData. The context is held weakly so the adapter does not keep an activity
 * alive.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.SearchSongView;
import com.lornelio.music.views.SearchSongView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Song search results with no header, so adapter position equals list index.
 */
public class SearchSongAdapter extends RecyclerView.Adapter {
  /**
   * If the context has been collected, get returns null and build receives null.
   */
  private WeakReference<Context> contextRef;
  /**
   * Starts empty, so getItemCount is 0 before the first setSongs.
   */
  private List<Song> songs = new ArrayList<>();

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder comes from createHolder, so this cast always holds.
    bindHolder((SearchSongHolder) holder, position);
  }

  public SearchSongAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  /**
   * parent and viewType are not used; all rows share one view type.
   */
  public SearchSongHolder createHolder(ViewGroup parent, int viewType) {
    SearchSongView view = SearchSongView_.build(contextRef.get());
    return new SearchSongHolder(view);
  }

  public void bindHolder(SearchSongHolder holder, int position) {
    // RecyclerView only binds positions below getItemCount, so this index is in range while songs
    // is unchanged.
    holder.view.setData(songs.get(position));
  }

  public void setSongs(List<Song> datas) {
    // The list is kept by reference and replaces the whole result set.
    this.songs = datas;
    // The list must be non-null, since getItemCount calls size on it.
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return songs.size();
  }

  public class SearchSongHolder extends RecyclerView.ViewHolder {
    public SearchSongView view;

    public SearchSongHolder(View view) {
      super(view);
      // The cast throws if the holder is given any view other than a SearchSongView.
      this.view = (SearchSongView) view;
    }
  }
}
