package unnamed;

import android.view.View;

import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.views.SearchSongView;

public class SearchSongClickListener
    implements View.OnClickListener
{
  final SearchSongView view;

  public SearchSongClickListener(SearchSongView view)
  {
    this.view = view;
  }

  /**
   * The grouped song is read at click time, not when the listener is built.
   */
  @Override
  public void onClick(View view)
  {
    bai.a().e(new SearchSongEvent(SearchSongView.getGroupedSong(this.view)));
  }
}
