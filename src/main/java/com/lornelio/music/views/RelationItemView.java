package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;

import unnamed.FollowUserHelper;
import unnamed.LoginSession;
import unnamed.RelationItemFollowListener;
import unnamed.UriRouter;
import unnamed.UserProfile;
import unnamed.UserProfileRoute;

public class RelationItemView extends RelativeLayout
  implements View.OnClickListener
{
  private static final String TAG = RelationItemView.class.getSimpleName();

  protected AvatarView avatarView;

  protected ImageView relationIconView;

  protected TextView userDescView;
  private UserProfile userInfo;

  protected TextView userNameView;

  // Accessors used by the listener classes outside this package
  public static UserProfile getUserInfo(RelationItemView paramRelationItemView)
  {
    return paramRelationItemView.userInfo;
  }

  public static void refreshRelationIcon(RelationItemView paramRelationItemView, boolean paramBoolean)
  {
    paramRelationItemView.updateRelationIcon(paramBoolean);
  }

  public RelationItemView(Context paramContext)
  {
    super(paramContext);
  }

  public RelationItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RelationItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void updateRelationIcon(boolean paramBoolean)
  {
    if (this.userInfo.id == Long.parseLong(LoginSession.getLoginUidText()))
    {
      this.relationIconView.setVisibility(8);
    }
    else
    {
      this.relationIconView.setVisibility(0);
      if ((paramBoolean) && (this.userInfo.isFans))
        this.relationIconView.setImageDrawable(getResources().getDrawable(R.drawable.follow_each_other_icon));
      else if (paramBoolean)
        this.relationIconView.setImageDrawable(getResources().getDrawable(R.drawable.followed_friend_icon));
      else
        this.relationIconView.setImageDrawable(getResources().getDrawable(R.drawable.follow_friend_icon));
    }
  }

  protected void bindClickListener()
  {
    setOnClickListener(this);
  }

  public void onFollowClick()
  {
    if (!this.userInfo.isFollowed)
      updateRelationIcon(!this.userInfo.isFollowed);
    FollowUserHelper.toggleFollow(getContext(), this.userInfo, new RelationItemFollowListener(this));
  }

  public void openProfile()
  {
    UriRouter.open(getContext(), UserProfileRoute.buildUri(this.userInfo.id));
  }

  @Override
  public void onClick(View paramView)
  {
    UriRouter.open(getContext(), UserProfileRoute.buildUri(this.userInfo.id));
  }

  public void setData(UserProfile paramUserProfile)
  {
    this.userInfo = paramUserProfile;
    this.avatarView.setData(Uri.parse(paramUserProfile.avatar), paramUserProfile.verified);
    this.userNameView.setText(paramUserProfile.name);
    this.userDescView.setText(paramUserProfile.description);
    this.userDescView.setVisibility(TextUtils.isEmpty(paramUserProfile.description) ? 8 : 0);
    updateRelationIcon(paramUserProfile.isFollowed);
  }
}
