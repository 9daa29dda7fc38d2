package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.CollectActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.EditProfileRoute;
import unnamed.FollowUserHelper;
import unnamed.LoginSession;
import unnamed.ProfileUserInfoFollowListener;
import unnamed.LazyLoadFragment;
import unnamed.RemoteDraweeCallback;
import unnamed.UriRouter;
import unnamed.UserProfile;

public class ProfileUserInfoView extends RelativeLayout
{
  private static final String TAG = ProfileUserInfoView.class.getSimpleName();

  protected RemoteDraweeView avatarView;

  protected TextView editButton;

  protected TextView locationView;

  protected TextView praiseNumView;

  private UserProfile userInfo;

  protected TextView userNameView;

  protected ImageView verifiedIcon;

  // Accessors used by the listener classes outside this package
  public static UserProfile getUserInfo(ProfileUserInfoView paramProfileUserInfoView)
  {
    return paramProfileUserInfoView.userInfo;
  }

  public static void refreshFollowButton(ProfileUserInfoView paramProfileUserInfoView, boolean paramBoolean)
  {
    paramProfileUserInfoView.updateFollowButton(paramBoolean);
  }

  public static void notifyBitmap(BitmapCallback paramBitmapCallback, Bitmap paramBitmap)
  {
    deliverBitmap(paramBitmapCallback, paramBitmap);
  }

  public ProfileUserInfoView(Context paramContext)
  {
    super(paramContext);
  }

  public ProfileUserInfoView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public ProfileUserInfoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private static void deliverBitmap(BitmapCallback paramBitmapCallback, Bitmap paramBitmap)
  {
    if (paramBitmapCallback != null)
      paramBitmapCallback.onBitmapLoaded(paramBitmap);
  }

  private String genderText(String paramString)
  {
    if (paramString.equals("male"))
      paramString = getResources().getString(R.string.male);
    else if (paramString.equals("female"))
      paramString = getResources().getString(R.string.female);
    return paramString;
  }

  private boolean isSelf()
  {
    return this.userInfo.id == Long.parseLong(LoginSession.getLoginUidText());
  }

  private void updateFollowButton(boolean paramBoolean)
  {
    this.editButton.setVisibility(0);
    if (isSelf())
    {
      this.editButton.setText(R.string.edit_profile);
      Drawable localDrawable3 = getResources().getDrawable(R.drawable.profile_status_edit);
      localDrawable3.setBounds(0, 0, localDrawable3.getMinimumWidth(), localDrawable3.getMinimumHeight());
      this.editButton.setCompoundDrawables(localDrawable3, null, null, null);
    }
    else if ((this.userInfo.isFans) && (paramBoolean))
    {
      this.editButton.setText(R.string.follow_each_other);
      Drawable localDrawable2 = getResources().getDrawable(R.drawable.profile_status_follow_each_other);
      localDrawable2.setBounds(0, 0, localDrawable2.getMinimumWidth(), localDrawable2.getMinimumHeight());
      this.editButton.setCompoundDrawables(localDrawable2, null, null, null);
    }
    else if (paramBoolean)
    {
      this.editButton.setText(R.string.followed);
      Drawable localDrawable1 = getResources().getDrawable(R.drawable.proifle_status_followed);
      localDrawable1.setBounds(0, 0, localDrawable1.getMinimumWidth(), localDrawable1.getMinimumHeight());
      this.editButton.setCompoundDrawables(localDrawable1, null, null, null);
    }
    else
    {
      this.editButton.setText(R.string.follow);
      Drawable localDrawable4 = getResources().getDrawable(R.drawable.profile_status_follow);
      localDrawable4.setBounds(0, 0, localDrawable4.getMinimumWidth(), localDrawable4.getMinimumHeight());
      this.editButton.setCompoundDrawables(localDrawable4, null, null, null);
    }
  }

  public void setData(UserProfile paramUserProfile, BitmapCallback paramBitmapCallback)
  {
    if ((paramUserProfile != null) && (paramUserProfile.avatar != null))
    {
      this.userInfo = paramUserProfile;
      ImageRequest localImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(this.userInfo.avatar)).build();
      this.avatarView.setUri(localImageRequest, RemoteDraweeCallback.create(paramBitmapCallback));
      this.verifiedIcon.setVisibility(this.userInfo.verified ? 0 : 8);
      this.userNameView.setText(this.userInfo.name);
      this.locationView.setText(genderText(this.userInfo.gender) + " " + this.userInfo.location);
      this.praiseNumView.setText(String.valueOf(this.userInfo.likedNum));
      updateFollowButton(this.userInfo.isFollowed);
    }
  }

  public void onEditOrFollowClick()
  {
    if (isSelf())
    {
      UriRouter.open(getContext(), EditProfileRoute.buildUri());
    }
    else
    {
      if (!this.userInfo.isFollowed)
        updateFollowButton(!this.userInfo.isFollowed);
      FollowUserHelper.toggleFollow(getContext(), this.userInfo, new ProfileUserInfoFollowListener(this));
    }
  }

  public void onTabClick(View paramView)
  {
    if (!LoginSession.ensureLoggedIn(getContext()))
    {
      Intent localIntent;
      switch (paramView.getId())
      {
      case R.id.collect_tab:
        localIntent = CollectActivity_.builder(getContext()).withUser(this.userInfo).get();
        getContext().startActivity(localIntent);
        break;
      case R.id.follow_tab:
        localIntent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFollow).setUser(this.userInfo).get();
        getContext().startActivity(localIntent);
        break;
      case R.id.fun_tab:
        localIntent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFan).setUser(this.userInfo).get();
        getContext().startActivity(localIntent);
        break;
      default:
        break;
      }
    }
  }

  public static abstract interface BitmapCallback
  {
    public abstract void onBitmapLoaded(Bitmap paramBitmap);
  }
}
