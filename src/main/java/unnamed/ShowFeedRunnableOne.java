package unnamed;

import com.lornelio.music.views.ShowFeedView;

/**
 * Wraps copySongName as a Runnable so it can be posted or delayed.
 */
public final class ShowFeedRunnableOne
    implements Runnable
{
  private final ShowFeedView view;

  private ShowFeedRunnableOne(ShowFeedView view)
  {
    this.view = view;
  }

  public static Runnable create(ShowFeedView view)
  {
    return new ShowFeedRunnableOne(view);
  }

  @Override
  public void run()
  {
    ShowFeedView.copySongName(view);
  }
}
