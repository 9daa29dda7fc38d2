/*
 * Runnable holding one feed view strongly; running it calls the static handlePendingClick with
 * that view, so a delayed post keeps the view alive until it fires.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

/**
 * Wraps handlePendingClick as a Runnable, so it can run later, for example after a delay.
 */
public final class ShowFeedPendingClickRunnable
    implements Runnable
{
  private final ShowFeedView view;

  private ShowFeedPendingClickRunnable(ShowFeedView view)
  {
    this.view = view;
  }

  public static Runnable create(ShowFeedView view)
  {
    return new ShowFeedPendingClickRunnable(view);
  }

  @Override
  public void run()
  {
    ShowFeedView.handlePendingClick(view);
  }
}
