/*
 * Shows a user's profile header: avatar, verified badge, name, gender with location, like count,
 * and one button that reads edit, follow, followed or mutual. setData stores the UserProfile that
 * every later method reads, so it must run, with a non-null avatar, before any clicks arrive.
 * updateFollowButton picks the button's look by comparing the profile id with the logged-in uid. A
 * button click either opens profile editing or goes through FollowUserHelper, and the tab handler
 * opens the collection, following or fan list for the same user.
 */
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
  public static UserProfile getUserInfo(ProfileUserInfoView view)
  {
    return view.userInfo;
  }

  public static void refreshFollowButton(ProfileUserInfoView view, boolean followed)
  {
    view.updateFollowButton(followed);
  }

  public static void notifyBitmap(BitmapCallback callback, Bitmap bitmap)
  {
    deliverBitmap(callback, bitmap);
  }

  public ProfileUserInfoView(Context context)
  {
    super(context);
  }

  public ProfileUserInfoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ProfileUserInfoView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * A null callback means nobody asked for the bitmap, so it is dropped.
   */
  private static void deliverBitmap(BitmapCallback callback, Bitmap bitmap)
  {
    if (callback != null)
      callback.onBitmapLoaded(bitmap);
  }

  /**
   * Turns the raw values "male" and "female" into the localized strings; any other value, such as
   * "other", is shown as it is.
   */
  private String genderText(String gender)
  {
    if (gender.equals("male"))
      gender = getResources().getString(R.string.male);
    else if (gender.equals("female"))
      gender = getResources().getString(R.string.female);
    return gender;
  }

  /**
   * True when the shown profile is the logged-in user. The uid text must parse as a long, and
   * setData must already have set userInfo.
   */
  private boolean isSelf()
  {
    return this.userInfo.id == Long.parseLong(LoginSession.getLoginUidText());
  }

  /**
   * Branch order decides the label: self wins over everything, then mutual, which needs both
   * isFans and followed, then followed, and otherwise follow. For example, isFans true with
   * followed false still shows follow, because the mutual case needs followed.
   */
  private void updateFollowButton(boolean followed)
  {
    this.editButton.setVisibility(VISIBLE);
    if (isSelf())
    {
      this.editButton.setText(R.string.edit_profile);
      Drawable drawable = getResources().getDrawable(R.drawable.profile_status_edit);
      // setCompoundDrawables draws with the bounds already on the drawable, so each branch first
      // sets them to the drawable's minimum size.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.editButton.setCompoundDrawables(drawable, null, null, null);
    }
    else if ((this.userInfo.isFans) && (followed))
    {
      this.editButton.setText(R.string.follow_each_other);
      Drawable drawable = getResources().getDrawable(R.drawable.profile_status_follow_each_other);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.editButton.setCompoundDrawables(drawable, null, null, null);
    }
    else if (followed)
    {
      this.editButton.setText(R.string.followed);
      Drawable drawable = getResources().getDrawable(R.drawable.proifle_status_followed);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.editButton.setCompoundDrawables(drawable, null, null, null);
    }
    else
    {
      this.editButton.setText(R.string.follow);
      Drawable drawable = getResources().getDrawable(R.drawable.profile_status_follow);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.editButton.setCompoundDrawables(drawable, null, null, null);
    }
  }

  public void setData(UserProfile profile, BitmapCallback callback)
  {
    // A null profile or a missing avatar leaves both the view and the stored userInfo as they
    // were.
    if ((profile != null) && (profile.avatar != null))
    {
      this.userInfo = profile;
      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(this.userInfo.avatar)).build();
      this.avatarView.setUri(request, RemoteDraweeCallback.create(callback));
      this.verifiedIcon.setVisibility(this.userInfo.verified ? VISIBLE : GONE);
      this.userNameView.setText(this.userInfo.name);
      // Gender and location are joined by one space, so gender "female" with location "Paris"
      // shows as the localized female string followed by " Paris".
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
      // A user not yet followed gets the followed look at once, before toggleFollow finishes. For
      // a user already followed the button is left unchanged here, and
      // ProfileUserInfoFollowListener receives this view.
      if (!this.userInfo.isFollowed)
        updateFollowButton(!this.userInfo.isFollowed);
      FollowUserHelper.toggleFollow(getContext(), this.userInfo, new ProfileUserInfoFollowListener(this));
    }
  }

  public void onTabClick(View view)
  {
    // The tabs open only when ensureLoggedIn returns false; a click on a view with any other id
    // opens nothing.
    if (!LoginSession.ensureLoggedIn(getContext()))
    {
      Intent intent;
      switch (view.getId())
      {
      case R.id.collect_tab:
        intent = CollectActivity_.builder(getContext()).withUser(this.userInfo).get();
        getContext().startActivity(intent);
        break;
      case R.id.follow_tab:
        // follow_tab and fun_tab open the same activity and differ only by page type:
        // relationFollow for followed users, relationFan for fans.
        intent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFollow).setUser(this.userInfo).get();
        getContext().startActivity(intent);
        break;
      case R.id.fun_tab:
        intent = RelationListActivity_.intentBuilder(getContext()).setPageType(LazyLoadFragment.FragmentType.relationFan).setUser(this.userInfo).get();
        getContext().startActivity(intent);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Receives the decoded avatar bitmap; setData passes it on through RemoteDraweeCallback.create.
   */
  public static abstract interface BitmapCallback
  {
    public abstract void onBitmapLoaded(Bitmap bitmap);
  }
}
