/*
 * Binds a ProfileListView to the view_profile_list_item layout. Each constructor registers this
 * object with its own OnViewChangedNotifier. onFinishInflate then inflates the layout into this
 * view and fires that notifier, which calls onViewChanged to look up the singer, cover and
 * song-name children and hook up the click handler.
 */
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

  public ProfileListView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public ProfileListView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public ProfileListView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  /**
   * The framework never delivers the inflation callback to views made in code, so build calls
   * onFinishInflate itself. Without it the child fields stay null.
   */
  public static ProfileListView build(Context context)
  {
    ProfileListView_ instance = new ProfileListView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    // The flag keeps the layout from being added twice if onFinishInflate runs again; later calls
    // only reach super.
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
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.singerView = ((TextView)viewFinder.findViewById(R.id.singer));
    this.coverImage = ((SquareImageView)viewFinder.findViewById(R.id.song_cover_bg));
    this.nameView = ((TextView)viewFinder.findViewById(R.id.song_name));
    bindClickListener();
  }
}
