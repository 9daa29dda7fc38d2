/*
 * A random-play button view. Once a SongPlayerListener is set, startRandomPlay asks it to start
 * random play and then opens the player screen after a short delay.
 */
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

  public RandomPlayView(Context context)
  {
    super(context);
  }

  public RandomPlayView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public RandomPlayView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void openRandomPlayer()
  {
    UriRouter.open(getContext(), PlayRoute.buildUri());
  }

  // Accessor used by the delayed runnable outside this package
  public static void openPlayer(RandomPlayView view)
  {
    view.openRandomPlayer();
  }

  public void setListener(BaseSongListFragment.SongPlayerListener listener)
  {
    this.listener = listener;
  }

  public void startRandomPlay()
  {
    // Without a listener nothing happens at all, not even navigation.
    if (this.listener != null)
    {
      // The song argument is null, with song cache mode and random play mode. The player screen
      // opens 200 ms later through RandomPlayRunnable.
      this.listener.onSongAction(null, MusicPlayer.CacheMode.song, MusicPlayer.PlayMode.random);
      ThreadUtils.postDelayed(RandomPlayRunnable.create(this), 200);
    }
  }
}
