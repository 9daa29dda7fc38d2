/*
 * Binds SearchSongView to the view_search_song_item layout. Each constructor registers this object
 * with its own notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged fills the singer, name and cover fields and attaches the row click listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SearchSongView_ extends SearchSongView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public SearchSongView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public SearchSongView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public SearchSongView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  /**
   * build runs onFinishInflate because a view made in code never gets that callback, and setData
   * would then hit null fields.
   */
  public static SearchSongView build(Context context)
  {
    SearchSongView_ instance = new SearchSongView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_search_song_item, this);
      this.stateHolder.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void initViewComponents()
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.singerView = ((TextView)viewFinder.findViewById(R.id.singer));
    this.songNameView = ((TextView)viewFinder.findViewById(R.id.song_name));
    this.coverView = ((RemoteDraweeView)viewFinder.findViewById(R.id.album_cover));
    // bindClickListener runs after the lookups, once the children exist in this view.
    bindClickListener();
  }
}
