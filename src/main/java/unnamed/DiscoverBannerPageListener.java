package unnamed;

import android.support.v4.view.ViewPager;

import com.lornelio.music.views.DiscoverBannerView;

/**
 * Page change listener whose callbacks are all empty; attaching it changes no behaviour.
 */
public class DiscoverBannerPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverBannerView bannerView;

    public DiscoverBannerPageListener(DiscoverBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
