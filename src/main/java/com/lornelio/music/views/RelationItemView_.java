package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RelationAvatarClickListener;
import unnamed.RelationItemClickListener;
import org.androidannotations.api.view.HasViews;

public final class RelationItemView_ extends RelationItemView
  implements OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

  public RelationItemView_(Context paramContext)
  {
    super(paramContext);
    initViewComponents();
  }

  public RelationItemView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViewComponents();
  }

  public RelationItemView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViewComponents();
  }

  public static RelationItemView build(Context paramContext)
  {
    RelationItemView_ localRelationItemView_ = new RelationItemView_(paramContext);
    localRelationItemView_.onFinishInflate();
    return localRelationItemView_;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_relation_item, this);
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
    this.avatarView = ((AvatarView)paramViewFinder.findViewById(R.id.avatar));
    this.userNameView = ((TextView)paramViewFinder.findViewById(R.id.user_name));
    this.userDescView = ((TextView)paramViewFinder.findViewById(R.id.user_desc));
    this.relationIconView = ((ImageView)paramViewFinder.findViewById(R.id.relation_icon));
    if (this.relationIconView != null)
    {
      this.relationIconView.setOnClickListener(new RelationItemClickListener(this));
    }
    if (this.avatarView != null)
    {
      this.avatarView.setOnClickListener(new RelationAvatarClickListener(this));
    }
    bindClickListener();
  }
}
