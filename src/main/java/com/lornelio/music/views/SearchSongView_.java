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

  public SearchSongView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public SearchSongView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public SearchSongView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  public static SearchSongView build(Context paramContext)
  {
    SearchSongView_ localSearchSongView_ = new SearchSongView_(paramContext);
    localSearchSongView_.onFinishInflate();
    return localSearchSongView_;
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
    OnViewChangedNotifier localInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(localInjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.singerView = ((TextView)paramViewFinder.findViewById(R.id.singer));
    this.songNameView = ((TextView)paramViewFinder.findViewById(R.id.song_name));
    this.coverView = ((RemoteDraweeView)paramViewFinder.findViewById(R.id.album_cover));
    bindClickListener();
  }
}
