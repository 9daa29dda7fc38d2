/*
 * Progress ticker for a playing feed song: each run adds one to progress, then either pauses the
 * song at 1000 or reposts the view's progress runnable and refreshes the display.
 */
package unnamed;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.ShowFeedView;

public class ShowFeedProgressRunnable
    implements Runnable
{
  final ShowFeedView view;

  public ShowFeedProgressRunnable(ShowFeedView view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    // A null song or any status other than play ends the loop, since nothing is reposted.
    if(view.song == null || view.song.playStatus != Song.PlayStatus.play) {
      return;
    }

    // advance one step every 30 ms until the progress reaches 1000
    view.song.progress += 1.0f;
    if (view.song.progress >= 1000.0f) {
      ShowFeedView.pauseSong(view);
    }
    else {
      // Example: starting from 0, progress reaches 1000 after 1000 runs, about 30 seconds plus
      // scheduling delay.
      ShowFeedView.getProgressHandler(view).postDelayed(ShowFeedView.getProgressRunnable(view), 30);
      ShowFeedView.refreshProgress(view);
    }
  }
}
