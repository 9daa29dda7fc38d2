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

  public ProfileUserInfoView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public ProfileUserInfoView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public ProfileUserInfoView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  public static ProfileUserInfoView build(Context paramContext)
  {
    ProfileUserInfoView_ localProfileUserInfoView_ = new ProfileUserInfoView_(paramContext);
    localProfileUserInfoView_.onFinishInflate();
    return localProfileUserInfoView_;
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
    OnViewChangedNotifier localInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(localInjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.avatarView = ((RemoteDraweeView)paramViewFinder.findViewById(R.id.avatar));
    this.verifiedIcon = ((ImageView)paramViewFinder.findViewById(R.id.verified));
    this.locationView = ((TextView)paramViewFinder.findViewById(R.id.location));
    this.editButton = ((TextView)paramViewFinder.findViewById(R.id.edit_btn));
    this.praiseNumView = ((TextView)paramViewFinder.findViewById(R.id.praise_num));
    this.userNameView = ((TextView)paramViewFinder.findViewById(R.id.user_name));
    if (this.editButton != null)
    {
      this.editButton.setOnClickListener(new ProfileUserInfoClickListener(this));
    }
    View localView2 = paramViewFinder.findViewById(R.id.follow_tab);
    if (localView2 != null)
    {
      localView2.setOnClickListener(new ProfileFollowTabClickListener(this));
    }
    View localView3 = paramViewFinder.findViewById(R.id.fun_tab);
    if (localView3 != null)
    {
      localView3.setOnClickListener(new ProfileFanTabClickListener(this));
    }
    View localView4 = paramViewFinder.findViewById(R.id.collect_tab);
    if (localView4 != null)
    {
      localView4.setOnClickListener(new ProfileCollectTabClickListener(this));
    }
  }
}
