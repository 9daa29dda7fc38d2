package unnamed;

import com.lornelio.music.views.ShowFeedView;

/**
 * Invoked when a song menu popup action completes. It delegates to ShowFeedView.backFromDetailTwo.
 */
public final class ShowFeedCallbackTwo
    implements SongMenuPopup.ActionListener
{
  private final ShowFeedView view;

  private ShowFeedCallbackTwo(ShowFeedView view)
  {
    this.view = view;
  }

  public static SongMenuPopup.ActionListener create(ShowFeedView view)
  {
    return new ShowFeedCallbackTwo(view);
  }

  @Override
  public void onActionDone()
  {
    ShowFeedView.backFromDetailTwo(view);
  }
}
