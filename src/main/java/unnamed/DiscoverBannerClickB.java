/*
 * Click listener built only through create, since its constructor is private. Each click is
 * passed, with the clicked view, to DiscoverBannerView.dispatchClickAlt for its banner view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.DiscoverBannerView;

public final class DiscoverBannerClickB implements View.OnClickListener {
  private final DiscoverBannerView bannerView;

  private DiscoverBannerClickB(DiscoverBannerView bannerView) {
    this.bannerView = bannerView;
  }

  public static View.OnClickListener create(DiscoverBannerView bannerView) {
    return new DiscoverBannerClickB(bannerView);
  }

  @Override public void onClick(View view) {
    DiscoverBannerView.dispatchClickAlt(bannerView, view);
  }
}
