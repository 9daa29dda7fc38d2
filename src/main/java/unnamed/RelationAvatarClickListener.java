/*
 * Click listener bound to one relation row; an avatar tap calls that row's openProfile.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.RelationItemView_;

/**
 * Opens the profile on click. The clicked view itself is ignored.
 */
public class RelationAvatarClickListener
    implements View.OnClickListener
{
  final RelationItemView_ view;

  public RelationAvatarClickListener(RelationItemView_ view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View view)
  {
    // The parameter shadows the field, so this.view is needed to reach the row.
    this.view.openProfile();
  }
}
