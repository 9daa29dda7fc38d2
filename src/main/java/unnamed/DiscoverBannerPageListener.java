/*
 * Page-change listener that holds its banner view, yet scrolls, scroll-state changes and page
 * selections all reach empty bodies, so no page event leads to any action.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.lornelio.music.views.DiscoverBannerView;

public class DiscoverBannerPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverBannerView bannerView;

    public DiscoverBannerPageListener(DiscoverBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
