/*
 * Runnable made through create that calls RandomPlayView.openPlayer with its view when run, so
 * opening the player can be posted for later.
 */
package unnamed;

import com.lornelio.music.views.RandomPlayView;

public final class RandomPlayRunnable
    implements Runnable
{
  private final RandomPlayView view;

  private RandomPlayRunnable(RandomPlayView view)
  {
    this.view = view;
  }

  public static Runnable create(RandomPlayView view)
  {
    return new RandomPlayRunnable(view);
  }

  @Override
  public void run()
  {
    RandomPlayView.openPlayer(view);
  }
}
