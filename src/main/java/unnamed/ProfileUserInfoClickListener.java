/*
 * Forwards any click on the attached view to onEditOrFollowClick on the held ProfileUserInfoView_.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ProfileUserInfoView_;

public class ProfileUserInfoClickListener
    implements View.OnClickListener
{
  final ProfileUserInfoView_ view;

  public ProfileUserInfoClickListener(ProfileUserInfoView_ view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View view)
  {
    // this.view is the field; the clicked view parameter shadows it and is ignored.
    this.view.onEditOrFollowClick();
  }
}
