/*
 * Binds SettingItemView to the view_setting_item layout. Each constructor registers this object
 * with its own notifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which fills the name and info fields and then applies the XML title.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * There is no build method, so code that creates this view directly must call onFinishInflate
 * before using the setters.
 */
public final class SettingItemView_ extends SettingItemView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public SettingItemView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public SettingItemView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public SettingItemView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_setting_item, this);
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
    this.infoView = ((TextView)viewFinder.findViewById(R.id.info));
    this.nameView = ((TextView)viewFinder.findViewById(R.id.name));
    // applyTitle must come after the lookup, since it writes into nameView.
    applyTitle();
  }
}
