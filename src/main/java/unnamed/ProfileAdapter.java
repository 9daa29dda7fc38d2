/*
 * getItemViewType and onCreateViewHolder map each position to a header view or a song-row view,
 * and onBindViewHolder fills the header from profile and each row from its song. Every row also
 * receives both the song listener and the profile update listener. setProfile, showSongs and
 * addSongs redraw the whole list, while removeSong reports a single removed row through
 * notifyItemRemoved.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.ProfileHeaderView;
import com.lornelio.music.views.ProfileHeaderView_;
import com.lornelio.music.views.ProfileListView;
import com.lornelio.music.views.ProfileListView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with a profile header at position 0 and one row per song after it; the header is bound
 * with profile even while it is still null.
 */
public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SongListView {
  /**
   * Starts empty, so only the header shows until songs arrive.
   */
  public List<Song> songs = new ArrayList<>();
  /**
   * Set through setProfile, which also triggers a full rebind.
   */
  public UserProfile profile = null;

  /**
   * Held weakly, so the adapter does not keep the context alive, and views are built with whatever
   * get returns at that moment.
   */
  private WeakReference<Context> contextRef;
  /**
   * Handed to each song row as its item-click listener when the row is bound.
   */
  private ProfileFragment.UpdateListener profileListener;
  /**
   * Set through setListener from the SongListView interface and given to every row on bind.
   */
  private BaseSongListFragment.SongPlayerListener songListener;

  public ProfileAdapter(Context context) {
    contextRef = new WeakReference<>(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 1 is the header and type 2 a song row, matching getItemViewType; any other type leaves
    // the holder null.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 1:
        holder = new ProfileHeaderHolder(ProfileHeaderView_.create(contextRef.get()));
        break;
      case 2:
        holder = new ProfileListHolder(ProfileListView_.build(contextRef.get()));
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ProfileHeaderHolder) {
      ((ProfileHeaderHolder) holder).view.setData(profile);
    }

    // Song rows read songs.get(position - 1) because the header takes position 0.
    if (holder instanceof ProfileListHolder) {
      ((ProfileListHolder) holder).view.setData(songs.get(position - 1));
      ((ProfileListHolder) holder).view.setListener(songListener);
      ((ProfileListHolder) holder).view.setOnItemClickListener(profileListener);
    }
  }

  /**
   * The header is the only view that uses profile, yet the whole list rebinds.
   */
  public void setProfile(UserProfile profile) {
    this.profile = profile;
    notifyDataSetChanged();
  }

  @Override
  public void showSongs(List<Song> songs) {
    // The list is kept by reference, so a later addSongs appends to the caller's list.
    this.songs = songs;
    notifyDataSetChanged();
  }

  /**
   * New songs follow the existing ones: with 2 songs, adding 3 more puts them at adapter positions
   * 3, 4 and 5.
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
   * The view given must be a ProfileHeaderView, or the cast fails.
   */
  public class ProfileHeaderHolder extends RecyclerView.ViewHolder {
    public ProfileHeaderView view;

    public ProfileHeaderHolder(View view) {
      super(view);
      this.view = (ProfileHeaderView) view;
    }
  }

  public class ProfileListHolder extends RecyclerView.ViewHolder {
    public ProfileListView view;

    public ProfileListHolder(View view) {
      super(view);
      this.view = (ProfileListView) view;
    }
  }

  /**
   * These values must agree with the switch in onCreateViewHolder, where 1 is the header and 2 is
   * a song row.
   */
  @Override
  public int getItemViewType(int position) {
    if (isHeader(position)) {
      return 1;
    }
    return 2;
  }

  /**
   * Removes only the first song with this id and does nothing if none matches.
   */
  public void removeSong(long songId) {
    // Example: removing the song at list index 2 reports adapter position 3, and the rows after it
    // shift up by one.
    for (int i = 0; i < songs.size(); i++) {
      if (songs.get(i).id == songId) {
        songs.remove(songs.get(i));
        // the header occupies position 0
        notifyItemRemoved(i + 1);
        // Stopping here keeps i from running over the items that shifted down after the removal.
        break;
      }
    }
  }

  /**
   * Returns the live list itself, not a copy.
   */
  @Override
  public List<Song> getSongs() {
    return songs;
  }

  /**
   * Play state updates are ignored by this adapter.
   */
  @Override
  public void updateSongState(Song song, Song.PlayStatus status) {

  }

  /**
   * Only stored here, and rows get it on their next bind.
   */
  @Override
  public void setListener(BaseSongListFragment.SongPlayerListener songListener) {
    this.songListener = songListener;
  }

  /**
   * Rows pick up this listener when they are bound; rows already on screen keep the old one until
   * rebound.
   */
  public void setProfileListener(ProfileFragment.UpdateListener profileListener) {
    this.profileListener = profileListener;
  }
}
