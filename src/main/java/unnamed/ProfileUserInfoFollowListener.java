/*
 * Dialog callback that flips the user's followed flag on success and redraws the follow button
 * from the new value; failure leaves both untouched.
 */
package unnamed;

import com.lornelio.music.views.ProfileUserInfoView;

public class ProfileUserInfoFollowListener
    implements ActionCallbacks.DialogActionListener
{
  final ProfileUserInfoView view;

  public ProfileUserInfoFollowListener(ProfileUserInfoView view)
  {
    this.view = view;
  }

  @Override
  public void onSuccess()
  {
    // Toggles rather than sets, so each success inverts the current state.
    ProfileUserInfoView.getUserInfo(view).isFollowed = !ProfileUserInfoView.getUserInfo(view).isFollowed;
    ProfileUserInfoView.refreshFollowButton(view, ProfileUserInfoView.getUserInfo(view).isFollowed);
  }

  @Override
  public void onFailure()
  {
  }
}
