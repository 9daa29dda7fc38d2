/*
 * A search result row showing a song's cover, name and singer. setData stores the song that
 * SearchSongClickListener reads back through getSong.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.Song;

import unnamed.SearchSongClickListener;

public class SearchSongView extends RelativeLayout
{

  protected RemoteDraweeView coverView;

  protected TextView singerView;

  protected TextView songNameView;
  private Song song;
  /**
   * One listener per view, built with the view and attached to the whole row by bindClickListener.
   */
  private View.OnClickListener clickListener = new SearchSongClickListener(this);


  public static Song getSong(SearchSongView view)
  {
    return view.song;
  }

  public SearchSongView(Context context)
  {
    super(context);
  }

  public SearchSongView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchSongView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void bindClickListener()
  {
    setOnClickListener(this.clickListener);
  }

  public void setData(Song song)
  {
    this.song = song;
    if (song.photoUrl != null)
      this.coverView.setUri(Uri.parse(song.photoUrl));
    else
      this.coverView.setImageURI(null);
    this.songNameView.setText(song.songName);
    this.singerView.setText(song.singer);
  }
}
