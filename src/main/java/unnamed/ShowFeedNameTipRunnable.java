/*
 * Runnable holding one feed view strongly; running it calls the static copySongName with that
 * view, so a posted instance keeps the view alive until it runs.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

/**
 * Wraps copySongName as a Runnable so it can be posted or delayed.
 */
public final class ShowFeedNameTipRunnable
    implements Runnable
{
  private final ShowFeedView view;

  private ShowFeedNameTipRunnable(ShowFeedView view)
  {
    this.view = view;
  }

  public static Runnable create(ShowFeedView view)
  {
    return new ShowFeedNameTipRunnable(view);
  }

  @Override
  public void run()
  {
    ShowFeedView.copySongName(view);
  }
}
