package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lornelio.music.fragments.BaseSongListFragment;

import unnamed.MusicPlayer;
import unnamed.PlayRoute;
import unnamed.RandomPlayRunnable;
import unnamed.ThreadUtils;
import unnamed.UriRouter;

public class RandomPlayView extends LinearLayout
{
  private BaseSongListFragment.SongPlayerListener listener;

  public RandomPlayView(Context paramContext)
  {
    super(paramContext);
  }

  public RandomPlayView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RandomPlayView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void openRandomPlayer()
  {
    UriRouter.open(getContext(), PlayRoute.buildUri());
  }

  // Accessor used by the delayed runnable outside this package
  public static void openPlayer(RandomPlayView paramRandomPlayView)
  {
    paramRandomPlayView.openRandomPlayer();
  }

  public void setListener(BaseSongListFragment.SongPlayerListener parama)
  {
    this.listener = parama;
  }

  public void startRandomPlay()
  {
    if (this.listener != null)
    {
      this.listener.onSongAction(null, MusicPlayer.CacheMode.song, MusicPlayer.PlayMode.random);
      ThreadUtils.postDelayed(RandomPlayRunnable.create(this), 200);
    }
  }
}
