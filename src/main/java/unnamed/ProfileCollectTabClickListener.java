/*
 * Forwards each click and its view to onTabClick on the profile user-info view held since
 * construction.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ProfileUserInfoView_;

/**
 * All three tab listeners share onTabClick, which receives the clicked view.
 */
public class ProfileCollectTabClickListener
    implements View.OnClickListener
{
  final ProfileUserInfoView_ view;

  public ProfileCollectTabClickListener(ProfileUserInfoView_ view)
  {
    this.view = view;
  }

  /**
   * The parameter shadows the field, so this.view is needed to reach the target.
   */
  @Override
  public void onClick(View view)
  {
    this.view.onTabClick(view);
  }
}
