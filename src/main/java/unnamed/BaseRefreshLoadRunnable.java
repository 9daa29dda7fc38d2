package unnamed;

import com.lornelio.music.fragments.BaseRefreshFragment;

/**
 * Wraps BaseRefreshFragment.showLoading for one fragment so it can run as a Runnable.
 */
public final class BaseRefreshLoadRunnable implements Runnable {
  private final BaseRefreshFragment fragment;

  private BaseRefreshLoadRunnable(BaseRefreshFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BaseRefreshFragment fragment) {
    return new BaseRefreshLoadRunnable(fragment);
  }

  @Override
  public void run() {
    BaseRefreshFragment.showLoading(fragment);
  }
}
