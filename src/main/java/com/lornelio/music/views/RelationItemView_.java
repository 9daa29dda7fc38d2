/*
 * Binds RelationItemView to the view_relation_item layout. Construction registers this object with
 * its own notifier. The first onFinishInflate inflates the layout and fires that notifier, and
 * onViewChanged fills the avatar, name, description and relation-icon fields and then attaches
 * click handlers.
 */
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

  public RelationItemView_(Context context)
  {
    super(context);
    initViewComponents();
  }

  public RelationItemView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViewComponents();
  }

  public RelationItemView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViewComponents();
  }

  /**
   * build runs onFinishInflate itself, since a view made in code gets no inflation callback and
   * its fields would stay null.
   */
  public static RelationItemView build(Context context)
  {
    RelationItemView_ instance = new RelationItemView_(context);
    instance.onFinishInflate();
    return instance;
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
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.avatarView = ((AvatarView)viewFinder.findViewById(R.id.avatar));
    this.userNameView = ((TextView)viewFinder.findViewById(R.id.user_name));
    this.userDescView = ((TextView)viewFinder.findViewById(R.id.user_desc));
    this.relationIconView = ((ImageView)viewFinder.findViewById(R.id.relation_icon));
    // The relation icon and the avatar get their own listeners, so taps on them don't reach the
    // row. The row itself is wired last through bindClickListener, whose onClick opens the
    // profile.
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
