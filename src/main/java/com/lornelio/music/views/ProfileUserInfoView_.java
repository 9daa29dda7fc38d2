/*
 * Binds a ProfileUserInfoView to the view_profile_user_info layout and wires its clicks.
 * Construction registers this object with a private OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, so onViewChanged fills the parent's
 * view fields and attaches click listeners to the edit button and to the follow, fan and collect
 * tabs.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ProfileCollectTabClickListener;
import unnamed.ProfileFanTabClickListener;
import unnamed.ProfileFollowTabClickListener;
import unnamed.ProfileUserInfoClickListener;
import org.androidannotations.api.view.HasViews;

public final class ProfileUserInfoView_ extends ProfileUserInfoView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public ProfileUserInfoView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public ProfileUserInfoView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public ProfileUserInfoView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  /**
   * Views built in code get no inflation callback from the framework, so build runs
   * onFinishInflate to fill the fields before returning.
   */
  public static ProfileUserInfoView build(Context context)
  {
    ProfileUserInfoView_ instance = new ProfileUserInfoView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_profile_user_info, this);
      this.stateHolder.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void initViewComponents()
  {
    // replaceNotifier makes stateHolder the current notifier only while this listener registers,
    // then puts the previous one back, so views built during this one keep their own notifiers.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.avatarView = ((RemoteDraweeView)viewFinder.findViewById(R.id.avatar));
    this.verifiedIcon = ((ImageView)viewFinder.findViewById(R.id.verified));
    this.locationView = ((TextView)viewFinder.findViewById(R.id.location));
    this.editButton = ((TextView)viewFinder.findViewById(R.id.edit_btn));
    this.praiseNumView = ((TextView)viewFinder.findViewById(R.id.praise_num));
    this.userNameView = ((TextView)viewFinder.findViewById(R.id.user_name));
    // Listeners are attached only to children the layout actually contains; a missing id leaves
    // that click unhandled instead of throwing.
    if (this.editButton != null)
    {
      this.editButton.setOnClickListener(new ProfileUserInfoClickListener(this));
    }
    View followTab = viewFinder.findViewById(R.id.follow_tab);
    if (followTab != null)
    {
      followTab.setOnClickListener(new ProfileFollowTabClickListener(this));
    }
    View funTab = viewFinder.findViewById(R.id.fun_tab);
    if (funTab != null)
    {
      funTab.setOnClickListener(new ProfileFanTabClickListener(this));
    }
    View collectTab = viewFinder.findViewById(R.id.collect_tab);
    if (collectTab != null)
    {
      collectTab.setOnClickListener(new ProfileCollectTabClickListener(this));
    }
  }
}
