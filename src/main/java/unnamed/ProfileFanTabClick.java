/*
 * Forwards clicks, with the clicked view, to the handleClick method of the profile header view
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Shares handleClick with the other header click listeners and passes the clicked view.
 */
public class ProfileFanTabClick
    implements View.OnClickListener
{
  final ProfileHeaderView_ view;

  public ProfileFanTabClick(ProfileHeaderView_ view)
  {
    this.view = view;
  }

  /**
   * this.view is the header, and the bare view is what was clicked.
   */
  @Override
  public void onClick(View view)
  {
    this.view.handleClick(view);
  }
}
