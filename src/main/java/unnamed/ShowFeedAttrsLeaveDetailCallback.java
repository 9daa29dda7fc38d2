/*
 * Binds one ShowFeedView to the song menu's done event; create returns it as the listener type, so
 * callers depend only on SongMenuPopup.ActionListener.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

/**
 * Invoked when a song menu popup action completes. It delegates to ShowFeedView.backFromDetailTwo.
 */
public final class ShowFeedAttrsLeaveDetailCallback
    implements SongMenuPopup.ActionListener
{
  /**
   * Strong and final, so the view stays reachable while the popup holds this listener.
   */
  private final ShowFeedView view;

  private ShowFeedAttrsLeaveDetailCallback(ShowFeedView view)
  {
    this.view = view;
  }

  public static SongMenuPopup.ActionListener create(ShowFeedView view)
  {
    return new ShowFeedAttrsLeaveDetailCallback(view);
  }

  @Override
  public void onActionDone()
  {
    ShowFeedView.backFromDetailTwo(view);
  }
}
