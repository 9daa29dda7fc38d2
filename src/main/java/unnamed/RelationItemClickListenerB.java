package unnamed;

import android.view.View;

import com.lornelio.music.views.RelationItemView_;

/**
 * Opens the profile on click. The clicked view itself is ignored.
 */
public class RelationItemClickListenerB
    implements View.OnClickListener
{
  final RelationItemView_ view;

  public RelationItemClickListenerB(RelationItemView_ view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View view)
  {
    this.view.openProfile();
  }
}
