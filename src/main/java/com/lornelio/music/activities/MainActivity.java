/*
 * Runs the main screen as four tab fragments in one container, each created the first time it is
 * shown. showTab switches tabs by hiding every other tab and adding or showing the chosen one, and
 * it records the shown tab in currentIndex. MainActivity_ reads the extras and binds the views,
 * then calls initViews. initViews restores the tagged fragments, shows pageIndex and posts delayed
 * tasks. Bus events update the notice badge and queue a share of a song just published, and the
 * static accessors let the posted tasks and the service listener reach private state.
 */
package com.lornelio.music.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.fragments.DiscoverTabFragment_;
import com.lornelio.music.fragments.HomeTabFragment_;
import com.lornelio.music.fragments.NoticeTabFragment_;
import com.lornelio.music.fragments.ProfileFragment_;

import java.util.TreeMap;

import de.greenrobot.event.EventBus;
import unnamed.ApiClient;
import unnamed.AppUpdater;
import unnamed.LoginSession;
import unnamed.DeviceTokenCallback;
import unnamed.MainActivityServiceListener;
import unnamed.MainUpdateCheckTask;
import unnamed.MainPushTokenTask;
import unnamed.MainSharePublishedSongTask;
import unnamed.MainUnreadFetchTask;
import unnamed.PublishRoute;
import unnamed.RefreshListener;
import unnamed.ShareManager;
import unnamed.SpUtils;
import unnamed.ThreadUtils;
import unnamed.UnreadPoller;
import unnamed.UriRouter;

/**
 * Home screen: the home, discover, notice and profile tabs over a bottom bar whose middle button
 * publishes a song. It binds the music service, checks for an app update, sends the push token,
 * shows the unread notice count and shares a song just published.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tag prefix for the tab fragments: showTab adds tab i as "main_tab_i" and initViews looks up
     * the same tag, so changing one side alone loses the tabs kept across a restart.
     */
    private static final String TAB_TAG = "main_tab_";

    protected View homeTab;
    protected View discoverTab;
    protected View noticeTab;
    protected View profileTab;
    protected TextView noticeCountView;

    /**
     * Tab to show, from the "pageIndex" extra: 0 home, 1 discover, 2 notice, 3 profile.
     */
    protected int pageIndex = 0;

    /**
     * A tab's fragment is made the first time the tab is shown.
     */
    private Fragment[] tabFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first click on any tab never matches and goes through
     * showTab; getCurrentFragment returns null in this state.
     */
    private int currentIndex = -1;

    /**
     * One updater per activity instance, reached by the posted tasks through the static
     * checkUpdate accessor.
     */
    private AppUpdater appUpdater = new AppUpdater();

    /**
     * The last publish, kept until its shares are handed to ShareManager.
     */
    private PubSongSucEvent publishedEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events posted while the screen is only
        // stopped are still delivered.
        EventBus.getDefault().register(this);
        // serviceListener is inherited from BaseActivity and is set before bindMusicService runs.
        serviceListener = new MainActivityServiceListener(this);
        bindMusicService();
    }

    /**
     * Runs once the views are bound.
     */
    protected void initViews() {
        for (int i = 0; i < tabFragments.length; i++) {
            // After a restart the tabs shown before come back from the fragment manager.
            tabFragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
        }
        // pageIndex was loaded from the intent extras by MainActivity_ before the views were
        // bound; it must be 0 to 3, since showTab indexes the four-slot array with it.
        showTab(pageIndex);
        // Both tasks are delayed by 2000 ms after the first tab is shown.
        ThreadUtils.postDelayed(MainUpdateCheckTask.create(this), 2000);
        ThreadUtils.postDelayed(MainPushTokenTask.create(this), 2000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent reads the extras again; only an intent that names a tab switches to it.
        setIntent(intent);
        if (intent.hasExtra("pageIndex")) {
            showTab(pageIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the unread count is fetched again each time the screen returns
        // to the front.
        ThreadUtils.postToMain(MainUnreadFetchTask.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register and bind in onCreate; without the unregister the bus would keep
        // delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        unbindMusicService();
    }

    public void onClick(View view) {
        int index;
        // Maps the four tab views to indexes 0 to 3; the publish button opens the publish route
        // without changing tabs, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.tab_home:
                index = 0;
                break;
            case R.id.tab_discover:
                index = 1;
                break;
            case R.id.tab_notice:
                index = 2;
                break;
            case R.id.tab_profile:
                index = 3;
                break;
            case R.id.tab_publish:
                UriRouter.open(this, PublishRoute.buildUri());
                return;
            default:
                return;
        }
        // Every tab fragment must implement RefreshListener, or the cast below throws
        // ClassCastException.
        if (index == currentIndex) {
            // Tapping the tab already shown takes its list to the top and refreshes it.
            ((RefreshListener) tabFragments[index]).onRefresh();
        } else {
            showTab(index);
        }
    }

    /**
     * Builds one transaction: every other existing tab is hidden, and the chosen tab is added
     * under its tag on first use or shown otherwise; the bar's selected state then follows. For
     * example, showTab(2) from the home tab hides tab 0, creates the notice fragment, adds it as
     * "main_tab_2", and leaves only noticeTab selected.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i != index && tabFragments[i] != null) {
                transaction.hide(tabFragments[i]);
            }
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
            transaction.add(R.id.fragment, tabFragments[index], TAB_TAG + index);
        } else {
            transaction.show(tabFragments[index]);
        }
        // A notice route may arrive while the screen is stopped.
        transaction.commitAllowingStateLoss();
        // Remembered so that a second tap on this tab refreshes it instead of switching.
        currentIndex = index;
        homeTab.setSelected(index == 0);
        discoverTab.setSelected(index == 1);
        noticeTab.setSelected(index == 2);
        profileTab.setSelected(index == 3);
    }

    private Fragment createTab(int index) {
        // Index 3 and any other value fall to the default and build the profile tab.
        switch (index) {
            case 0:
                return HomeTabFragment_.builder().build();
            case 1:
                return DiscoverTabFragment_.builder().build();
            case 2:
                return NoticeTabFragment_.builder().build();
            default:
                // With no id the profile is the logged-in user's.
                return ProfileFragment_.builder().build();
        }
    }

    public void onEvent(UnreadFeedEvent event) {
        // The count is read from the poller, not from the event; a count of 0 hides the badge,
        // while 5 shows "5".
        int count = UnreadPoller.getInstance(this).noticeCount;
        noticeCountView.setText(String.valueOf(count));
        noticeCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted by the publish screen just before it opens this one.
     */
    public void onEvent(PubSongSucEvent event) {
        // A second publish before the task runs replaces the first, so only the latest is shared.
        publishedEvent = event;
        ThreadUtils.postToMain(MainSharePublishedSongTask.create(this));
    }

    /**
     * hasShared is the Weibo choice and hasPublished the WeChat moments one.
     */
    private void sharePublishedSong() {
        if (publishedEvent == null) {
            return;
        }
        if (publishedEvent.hasShared) {
            ShareManager.getInstance().share(this, publishedEvent.songShareInfo, null);
        }
        if (publishedEvent.hasPublished) {
            ShareManager.getInstance().share(this, publishedEvent.otherShareInfo, null);
        }
        // Cleared after both shares, so a second run of the task finds null and returns at the
        // top.
        publishedEvent = null;
    }

    /**
     * The reply is not needed, so DeviceTokenCallback ignores it.
     */
    private void sendPushToken() {
        // Nothing is sent while the login uid is 0.
        if (LoginSession.getLoginUid() == 0L) {
            return;
        }
        // A TreeMap keeps the params sorted by key; the same map is given to createMiscApi and to
        // the request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        // Falls back to an empty token when no registration id has been stored.
        params.put("token", SpUtils.getStringWithDefault(this, "JPUSH_REGISTER_ID", ""));
        ApiClient.createMiscApi(params).updateDeviceToken(params, new DeviceTokenCallback(this));
    }

    // Accessors used by the posted tasks and the service listener.
    public static Fragment getCurrentFragment(MainActivity activity) {
        // Null before the first showTab, while currentIndex is still -1.
        return activity.currentIndex < 0 ? null : activity.tabFragments[activity.currentIndex];
    }

    public static void checkUpdate(MainActivity activity) {
        activity.appUpdater.checkUpdate(activity);
    }

    public static void sendPushToken(MainActivity activity) {
        activity.sendPushToken();
    }

    public static void sharePublishedSong(MainActivity activity) {
        activity.sharePublishedSong();
    }

    /**
     * Uses the application instance, so it needs no activity.
     */
    public static void fetchUnread() {
        UnreadPoller.getInstance(EnjoyApplication.getInstance()).fetchUnread();
    }
}
