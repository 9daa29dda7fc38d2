/*
 * Forwards any click on its attached view to onFollowClick on the held RelationItemView_, ignoring
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.RelationItemView_;

public class RelationItemClickListener
    implements View.OnClickListener
{
  final RelationItemView_ view;

  public RelationItemClickListener(RelationItemView_ view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View view)
  {
    this.view.onFollowClick();
  }
}
