/*
 * Binds RandomPlayView to the view_collect_random_play layout and sends clicks on its random_play
 * child to RandomPlayClickListener. Each constructor registers this object with its own notifier.
 * The first onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged.
 */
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

  public RandomPlayView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public RandomPlayView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public RandomPlayView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  /**
   * build runs onFinishInflate itself because views made in code don't get that callback; without
   * it the click listener is never attached.
   */
  public static RandomPlayView build(Context context)
  {
    RandomPlayView_ instance = new RandomPlayView_(context);
    instance.onFinishInflate();
    return instance;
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
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    View randomPlay = viewFinder.findViewById(R.id.random_play);
    // No listener is attached when the layout has no random_play child.
    if (randomPlay != null)
    {
      randomPlay.setOnClickListener(new RandomPlayClickListener(this));
    }
  }
}
