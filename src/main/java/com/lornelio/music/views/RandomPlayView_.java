package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.RandomPlayClickListener;
import unnamed.ViewFinder;

public final class RandomPlayView_ extends RandomPlayView
  implements ViewFinder, InjectionTarget
{
  private boolean inflated = false;
  private final InjectionHelper stateHolder = new InjectionHelper();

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
      this.stateHolder.notifyViewChanged((ViewFinder) this);
    }
    super.onFinishInflate();
  }

  private void initViewComponents()
  {
    InjectionHelper localInjectionHelper = InjectionHelper.replaceCurrent(this.stateHolder);
    InjectionHelper.register((InjectionTarget) this);
    InjectionHelper.replaceCurrent(localInjectionHelper);
  }

  @Override
  public void onViewChanged(ViewFinder paramViewFinder)
  {
    View localView = paramViewFinder.findViewById(R.id.random_play);
    if (localView != null)
    {
      localView.setOnClickListener(new RandomPlayClickListener(this));
    }
  }
}
