/*
 * Adapts a fragment to SwipeRefreshLayout's OnRefreshListener: each swipe-to-refresh calls the
 * static BaseRefreshFragment.refresh for the captured fragment. Instances come only from create,
 * because the constructor is private.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lornelio.music.fragments.BaseRefreshFragment;

public final class BaseRefreshListenerFactory implements SwipeRefreshLayout.OnRefreshListener {
  private final BaseRefreshFragment fragment;

  private BaseRefreshListenerFactory(BaseRefreshFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BaseRefreshFragment fragment) {
    return new BaseRefreshListenerFactory(fragment);
  }

  @Override
  public void onRefresh() {
    BaseRefreshFragment.refresh(fragment);
  }
}
