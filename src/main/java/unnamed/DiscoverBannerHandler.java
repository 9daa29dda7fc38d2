/*
 * Advances the banner pager by one page per switch message and wraps to the first page after the
 * last. Each switch message then posts the next one after the banner's switch delay, so the cycle
 * sustains itself once the first message is sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lornelio.music.views.DiscoverBannerView;

public class DiscoverBannerHandler extends Handler
{
    final DiscoverBannerView bannerView;

    public DiscoverBannerHandler(DiscoverBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored and schedule nothing.
        if (msg.what == DiscoverBannerView.getSwitchWhat()) {
            // With no pager, no adapter, or one banner view or none, the page stays put, but the
            // repost below still runs.
            if (bannerView.viewPager != null
                    && DiscoverBannerView.getAdapter(bannerView) != null
                    && DiscoverBannerView.getBannerViews(bannerView).size() > 1) {
                int currentItem = bannerView.viewPager.getCurrentItem();

                // With an adapter count of 4, items 0 to 2 move forward one page, while item 3 is
                // above 2 and wraps to item 0.
                if (currentItem > DiscoverBannerView.getAdapter(bannerView).getCount() - 2) {
                    // 无缝跳转到第零帧，这里需要用false，否则切换可能会有一个从后至前的滚动
                    bannerView.viewPager.setCurrentItem(0, false);
                    bannerView.viewPager.invalidate();
                } else {
                    bannerView.viewPager.setCurrentItem(currentItem + 1);
                    bannerView.viewPager.invalidate();
                }
            }

            DiscoverBannerView.getBannerHandler(bannerView).sendEmptyMessageDelayed(DiscoverBannerView.getSwitchWhat(), DiscoverBannerView.getSwitchDelay());
        }
    }

}
