package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;

public final class SettingItemView_ extends SettingItemView
  implements ViewFinder, InjectionTarget
{
  private boolean inflated = false;
  private final InjectionHelper stateHolder = new InjectionHelper();

  public SettingItemView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public SettingItemView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public SettingItemView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_setting_item, this);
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
    this.infoView = ((TextView)paramViewFinder.findViewById(R.id.info));
    this.nameView = ((TextView)paramViewFinder.findViewById(R.id.name));
    applyTitle();
  }
}
