package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RandomPlayClickListener;
import org.androidannotations.api.view.HasViews;

public final class RandomPlayView_ extends RandomPlayView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public RandomPlayView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public RandomPlayView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public RandomPlayView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  public static RandomPlayView build(Context paramContext)
  {
    RandomPlayView_ localRandomPlayView_ = new RandomPlayView_(paramContext);
    localRandomPlayView_.onFinishInflate();
    return localRandomPlayView_;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_collect_random_play, this);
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
    View localView = paramViewFinder.findViewById(R.id.random_play);
    if (localView != null)
    {
      localView.setOnClickListener(new RandomPlayClickListener(this));
    }
  }
}
