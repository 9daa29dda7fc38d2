/*
 * Home screen with a header and a tab pager: a picks tab is always present, and a follow tab is
 * added when a user id is set. On lazy load it places a tab strip in the header, builds the pager
 * adapter and links the tabs to the pager. While started it is registered on the default EventBus,
 * where feed events show or hide a follow tip icon. onRefresh and selectFollowTab scroll and
 * refresh the child page that is currently showing.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.muawc.R;
import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.views.CustomHeaderView;

import de.greenrobot.event.EventBus;
import unnamed.HomeHeaderActionListener;
import unnamed.LazyLoadFragment;
import unnamed.LoginSession;
import unnamed.RefreshListener;
import unnamed.TabPagerAdapter;

public class HomeTabFragment extends LazyLoadFragment implements RefreshListener {
    private static final String TAG = HomeTabFragment.class.getSimpleName();

    protected CustomHeaderView headerView;
    protected ViewPager viewPager;

    /**
     * Null until onLazyLoad runs, so both event handlers check it before use.
     */
    private ImageView followTip;

    private TabPagerAdapter pagerAdapter;

    /**
     * Created together with the field, so it already exists when onLazyLoad hands it to the
     * header.
     */
    private CustomHeaderView.ButtonClickListener headerCallback = new HomeHeaderActionListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_home_tab, inflater, container, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        // Inflated with no parent and set as the header's content. The tip and tab views are
        // looked up in this layout, not in the fragment root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_tab_layout, null);
        headerView.setContentLayout(view);
        headerView.setCallbackListener(headerCallback);
        followTip = (ImageView) view.findViewById(R.id.follow_tip);
        // The pager gets its adapter before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        setupAdapter(viewPager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshHeader();
        // EventBus throws if a subscriber registers twice, hence the check. onStop undoes the
        // registration, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void refreshHeader() {
        headerView.refreshLoading();
    }

    /**
     * EventBus finds this handler by its onEvent name. A count above zero shows the tip and zero
     * or less hides it: count 3 gives VISIBLE, count 0 gives GONE.
     */
    public void onEvent(UnreadFeedEvent event) {
        if (followTip != null) {
            followTip.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onEvent(FollowFeedRefreshDoneEvent event) {
        if (followTip != null) {
            followTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(
                HotFragment_.builder().pageType(LazyLoadFragment.FragmentType.hot).build(), getString(R.string.choice));
        // With a uid of 0 only the picks tab is added. This check runs once, at setup, so the
        // number of tabs is fixed from then on.
        if (LoginSession.getLoginUid() != 0L) {
            pagerAdapter.addFragment(
                    FeedFragment_.builder().setPageType(LazyLoadFragment.FragmentType.follow).build(), getString(R.string.follow));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onRefresh() {
        try {
            // getItem returns the adapter's fragment at the current index. Any failure is caught
            // and printed, for example a null pagerAdapter before onLazyLoad has run.
            BaseRefreshFragment fragment = (BaseRefreshFragment)
                    pagerAdapter.getItem(viewPager.getCurrentItem());
            fragment.scrollToTopAndRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectFollowTab() {
        try {
            // Index 1 is the follow tab, the second one added in setupAdapter. The refresh that
            // follows applies to whichever page is current afterwards.
            viewPager.setCurrentItem(1);
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
