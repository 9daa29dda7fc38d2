/*
 * Hosts three pages in a ViewPager under a header that holds a tab strip. When onLazyLoad runs, it
 * puts the tab layout into the header, attaches the header listener, fills the pager with three
 * built fragments and links the tabs to the pager. onRefresh asks the page on screen to scroll to
 * the top and refresh. The header listener holds this fragment, which may be how it reaches
 * onRefresh.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.DiscoverTabHeaderListener;
import unnamed.LazyLoadFragment;
import unnamed.RefreshListener;
import unnamed.TabPagerAdapter;

public class DiscoverTabFragment extends LazyLoadFragment implements RefreshListener {
    private static final String TAG = DiscoverTabFragment.class.getSimpleName();

    protected CustomHeaderView headerView;

    protected ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateMainView(R.layout.fragment_discover_tab, inflater, container, savedInstanceState);
    }

    /**
     * Created during construction with this fragment, before any view exists, and attached to the
     * header in onLazyLoad.
     */
    private CustomHeaderView.ButtonClickListener callbackListener = new DiscoverTabHeaderListener(this);

    @Override
    protected void onLazyLoad() {
        // Inflated with no parent. The cast further down needs the layout's root view to be a
        // TabLayout.
        View content = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_discover_tab_layout, null);
        headerView.setContentLayout(content);
        headerView.setCallbackListener(callbackListener);
        // The pager gets its adapter before setupWithViewPager, so the tabs are built from the
        // adapter's three titles.
        setupPager(viewPager);
        TabLayout tabLayout = (TabLayout) content;
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so onLazyLoad must already have been called by then.
        headerView.refreshLoading();
    }

    private void setupPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the pages belong to this fragment, not to the
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The pages are added in this order, so the current item index maps to the pages as 0, 1
        // and 2.
        pagerAdapter.addFragment(DiscoverFragment_.builder().build(),
                getString(R.string.discover));
        pagerAdapter.addFragment(ClassifyFragment_.builder().build(),
                getString(R.string.classify));
        pagerAdapter.addFragment(TopicListFragment_.builder().build(),
                getString(R.string.special_topic));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onRefresh() {
        try {
            // getItem returns the page at the current index. The cast holds only when that page
            // extends BaseRefreshFragment.
            BaseRefreshFragment fragment = (BaseRefreshFragment) pagerAdapter
                    .getItem(viewPager.getCurrentItem());
            fragment.scrollToTopAndRefresh();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
