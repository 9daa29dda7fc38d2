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
  private View.OnClickListener clickListener = new SearchSongClickListener(this);


  public static Song getGroupedSong(SearchSongView paramSearchSongView)
  {
    return paramSearchSongView.song;
  }

  public SearchSongView(Context paramContext)
  {
    super(paramContext);
  }

  public SearchSongView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SearchSongView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  protected void bindClickListener()
  {
    setOnClickListener(this.clickListener);
  }

  public void setData(Song paramSong)
  {
    this.song = paramSong;
    if (paramSong.photoUrl != null)
      this.coverView.setUri(Uri.parse(paramSong.photoUrl));
    else
      this.coverView.setImageURI(null);
    this.songNameView.setText(paramSong.songName);
    this.singerView.setText(paramSong.singer);
  }
}
