package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ProfileListView_ extends ProfileListView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public ProfileListView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public ProfileListView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public ProfileListView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  public static ProfileListView build(Context paramContext)
  {
    ProfileListView_ localProfileListView_ = new ProfileListView_(paramContext);
    localProfileListView_.onFinishInflate();
    return localProfileListView_;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_profile_list_item, this);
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
    this.coverImage = ((SquareImageView)paramViewFinder.findViewById(R.id.song_cover_bg));
    this.nameView = ((TextView)paramViewFinder.findViewById(R.id.song_name));
    bindClickListener();
  }
}
