/*
 * Click listener, built through create, that passes the fragment and the clicked view to
 * TopicDetailFragment.onJoinClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.TopicDetailFragment;

public final class TopicDetailClickListener implements View.OnClickListener {
  private final TopicDetailFragment fragment;

  /**
   * The constructor is private, so callers get instances only from create, typed as
   * OnClickListener.
   */
  private TopicDetailClickListener(TopicDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(TopicDetailFragment fragment) {
    return new TopicDetailClickListener(fragment);
  }

  @Override
  public void onClick( View view) {
    TopicDetailFragment.onJoinClick(fragment, view);
  }
}
