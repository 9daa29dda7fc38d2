/*
 * Click listener bound to one profile header view, where every click calls that view's handleClick
 * with the clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Passes the clicked view on, so one handleClick serves several children.
 */
public class ProfileFollowTabClick
    implements View.OnClickListener
{
  final ProfileHeaderView_ view;

  public ProfileFollowTabClick(ProfileHeaderView_ view)
  {
    this.view = view;
  }

  /**
   * The parameter shadows the field, so this.view names the header.
   */
  @Override
  public void onClick(View view)
  {
    this.view.handleClick(view);
  }
}
