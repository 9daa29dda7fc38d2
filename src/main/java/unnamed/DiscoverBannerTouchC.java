/*
 * Touch listener built only through create. It passes each touch event and its view to
 * DiscoverBannerView.dispatchTouchThird and returns that call's result, so the banner view decides
 * whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.DiscoverBannerView;

public final class DiscoverBannerTouchC implements View.OnTouchListener {
  private final DiscoverBannerView bannerView;

  private DiscoverBannerTouchC(DiscoverBannerView bannerView) {
    this.bannerView = bannerView;
  }

  public static View.OnTouchListener create(DiscoverBannerView bannerView) {
    return new DiscoverBannerTouchC(bannerView);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return DiscoverBannerView.dispatchTouchThird(bannerView, view, motionEvent);
  }
}
