/*
 * Paging skeleton shared by the list screens. Subclasses supply setupViews and loadData, and this
 * class connects the scroll listener, pull-to-refresh and the spinner to them. refresh clears
 * noMore and the token before loading, so a pull always restarts at the first page. hideLoading is
 * reached through stopRefreshing's posted runnable and clears both the loading flag and the
 * spinner. The static accessors let the helper classes in the unnamed package reach the private
 * show and hide steps.
 */
package com.lornelio.music.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.BaseRefreshListenerFactory;
import unnamed.BaseRefreshLoadRunnable;
import unnamed.BaseRefreshStopRunnable;
import unnamed.LazyLoadFragment;
import unnamed.LoadMoreScrollListener;

/**
 * Base for the pull-to-refresh lists: a RecyclerView inside a SwipeRefreshLayout, loaded one page
 * per loadData call. pageToken is the next_key of the next page and noMore ends paging. Every
 * response callback ends with stopRefreshing.
 */
public abstract class BaseRefreshFragment extends LazyLoadFragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    /**
     * Read back from the RecyclerView after setupViews, so it stays null until onLazyLoad has run.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Empty until resetPageToken or a response sets it. Subclasses that page from "0" set that in
     * resetPageToken.
     */
    public String pageToken = "";
    /**
     * The paging code reads this flag to stop asking for more pages; here only refresh clears it.
     */
    public boolean noMore = false;
    /**
     * True from a load-more request until stopRefreshing, so scrolling asks for one page at a time.
     */
    public boolean loading = false;

    /**
     * Builds the adapter and list decorations. The views are bound when this runs.
     */
    public abstract void setupViews();

    /**
     * Requests the page at pageToken.
     */
    public abstract void loadData();

    /**
     * Runs once, after the views are bound: the list is set up, then the first page is loaded with
     * the spinner showing.
     */
    @Override
    protected void onLazyLoad() {
        // A list with no layout manager gets a vertical one; grids set their own in setupViews.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        }
        setupViews();
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager set in setupViews would make it throw.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        refreshLayout.setOnRefreshListener(BaseRefreshListenerFactory.create(this));
        // Posted so the spinner shows once the layout has been measured.
        refreshLayout.post(BaseRefreshLoadRunnable.create(this));
    }

    public void resetPageToken() {
        // Subclasses override this to choose the first page's token.
        pageToken = "";
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        // Cleared first, so a list that had already reached its end can page again after a
        // refresh.
        noMore = false;
        // Must come before loadData, which reads pageToken.
        resetPageToken();
        loadData();
    }

    public void scrollToTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        // Set by hand because refresh itself never shows the spinner.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * A refresh already running will bring the page; LoadMoreScrollListener asks again after it.
     */
    public void loadMoreIfIdle() {
        if (!refreshLayout.isRefreshing()) {
            loadData();
        }
    }

    public void stopRefreshing() {
        // Posted rather than run directly, so hideLoading touches the views on the UI thread
        // whichever thread the response callback runs on.
        refreshLayout.post(BaseRefreshStopRunnable.create(this));
    }

    private void showLoading() {
        // The first load shows the spinner and then goes through refresh, so it starts from the
        // first page.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    private void hideLoading() {
        // Clearing the flag lets the scroll listener ask for the next page.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    // Accessors used by the refresh listener and the posted runnables.
    public static void refresh(BaseRefreshFragment fragment) {
        fragment.refresh();
    }

    public static void showLoading(BaseRefreshFragment fragment) {
        fragment.showLoading();
    }

    public static void finishLoading(BaseRefreshFragment fragment) {
        fragment.hideLoading();
    }
}
