/*
 * One row in a follow or fan list, with an avatar and verified mark, a name, an optional
 * description and a relation icon. setData stores the UserProfile that the click methods and
 * updateRelationIcon read, so it must run first. Tapping the row or calling openProfile opens that
 * user's profile. onFollowClick updates the icon and hands the follow toggle to FollowUserHelper.
 */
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
  public static UserProfile getUserInfo(RelationItemView view)
  {
    return view.userInfo;
  }

  public static void refreshRelationIcon(RelationItemView view, boolean followed)
  {
    view.updateRelationIcon(followed);
  }

  public RelationItemView(Context context)
  {
    super(context);
  }

  public RelationItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public RelationItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * The icon is hidden on the logged-in user's own row. Otherwise followed plus isFans gives the
   * mutual icon, followed alone gives the followed icon, and anything else gives the follow icon.
   * The uid text must parse as a long.
   */
  private void updateRelationIcon(boolean followed)
  {
    if (this.userInfo.id == Long.parseLong(LoginSession.getLoginUidText()))
    {
      this.relationIconView.setVisibility(GONE);
    }
    else
    {
      this.relationIconView.setVisibility(VISIBLE);
      if ((followed) && (this.userInfo.isFans))
        this.relationIconView.setImageDrawable(getResources().getDrawable(R.drawable.follow_each_other_icon));
      else if (followed)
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
    // A user not yet followed gets the followed icon before toggleFollow returns; rows already
    // followed keep their icon here.
    if (!this.userInfo.isFollowed)
      updateRelationIcon(!this.userInfo.isFollowed);
    FollowUserHelper.toggleFollow(getContext(), this.userInfo, new RelationItemFollowListener(this));
  }

  public void openProfile()
  {
    UriRouter.open(getContext(), UserProfileRoute.buildUri(this.userInfo.id));
  }

  @Override
  public void onClick(View view)
  {
    UriRouter.open(getContext(), UserProfileRoute.buildUri(this.userInfo.id));
  }

  public void setData(UserProfile profile)
  {
    // userInfo is stored first because updateRelationIcon below reads its id and isFans.
    this.userInfo = profile;
    this.avatarView.setData(Uri.parse(profile.avatar), profile.verified);
    this.userNameView.setText(profile.name);
    this.userDescView.setText(profile.description);
    // An empty or null description sets the line to GONE, so it takes no space in the row.
    this.userDescView.setVisibility(TextUtils.isEmpty(profile.description) ? GONE : VISIBLE);
    updateRelationIcon(profile.isFollowed);
  }
}
