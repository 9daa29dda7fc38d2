/*
 * Runnable that calls the static BaseRefreshFragment.finishLoading for one captured fragment when
 * run. Instances are built through create, because the constructor is private.
 */
package unnamed;

import com.lornelio.music.fragments.BaseRefreshFragment;

public final class BaseRefreshStopRunnable implements Runnable {
  private final BaseRefreshFragment fragment;

  private BaseRefreshStopRunnable(BaseRefreshFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BaseRefreshFragment fragment) {
    return new BaseRefreshStopRunnable(fragment);
  }

  @Override
  public void run() {
    BaseRefreshFragment.finishLoading(fragment);
  }
}
