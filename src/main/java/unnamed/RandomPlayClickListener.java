/*
 * Forwards any click on its attached view to startRandomPlay on the held RandomPlayView_, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.RandomPlayView_;

public class RandomPlayClickListener
    implements View.OnClickListener
{
  final RandomPlayView_ view;

  public RandomPlayClickListener(RandomPlayView_ view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View view)
  {
    this.view.startRandomPlay();
  }
}
