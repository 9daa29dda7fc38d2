/*
 * Exercises the main screen's home, discover, notice and profile tabs, plus playlists and topics,
 * against the seeded BackendServer, reaching screens by clicks, router URIs and started intents. A
 * set of view-tree helpers finds views by exact text or by type, clicks the nearest clickable
 * ancestor, and finds fragments even when they sit inside pager pages; every asynchronous step is
 * awaited with waitUntil. The class-level qualifier gives a screen 4000dp tall so RecyclerViews
 * lay out all seeded rows and texts() sees them without scrolling. After each test the static
 * player flags on EnjoyApplication are reset because they outlive any one activity.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.AddFriendsActivity_;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.activities.CategoryListActivity_;
import com.lornelio.music.activities.PublishActivity;
import com.lornelio.music.activities.SearchSongActivity_;
import com.lornelio.music.activities.SettingActivity_;
import com.lornelio.music.activities.SongDetailActivity_;
import com.lornelio.music.activities.TopicActivity_;
import com.lornelio.music.activities.WebViewActivity_;
import com.lornelio.music.activities.PlayListDetailActivity_;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.fragments.DiscoverFragment;
import com.lornelio.music.fragments.DiscoverTabFragment;
import com.lornelio.music.fragments.FeedFragment;
import com.lornelio.music.fragments.HomeTabFragment;
import com.lornelio.music.fragments.HotFragment;
import com.lornelio.music.fragments.NoticeTabFragment;
import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.fragments.TopicListFragment;
import com.lornelio.music.views.DiscoverBannerView;
import com.lornelio.music.views.PlayListHeaderView;
import com.lornelio.music.views.SearchSongView;
import com.lornelio.music.views.WaveformView;

import de.greenrobot.event.EventBus;
import unnamed.MusicPlayer;
import unnamed.SpUtils;
import unnamed.UriRouter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Home, browse and discover. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h4000dp")
public class BrowseTest extends AppTest {

    static MainActivity_ home() {
        // Builds a new MainActivity_ on each call, so a test that logs in calls it again to get a
        // screen built with the new login state.
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first shown view whose text is exactly this. */
    static TextView find(View view, String text) {
        // Uses the same pruning as collect, so a hidden match is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so a view showing "Night Bus (live)" does not
        // match "Night Bus".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or its nearest ancestor that takes clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        // Rows often show their text in a child TextView while the listener sits on the row
        // layout, so the walk climbs to the first ancestor that has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static <T> T first(View view, Class<T> type) {
        // Pre-order and depth-first: the view itself is tested before its children, so asking a
        // root for a ViewPager returns the outermost one; unlike find, visibility is ignored.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity's fragment of this type, or one of its fragments' pages, once its view is made, else null. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Fragments are tried in the manager's order; one of the right type whose view is not yet
        // made is skipped, so callers wait instead of reading null views.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            // Only added fragments are descended into; through their child managers, pages of a
            // ViewPager nested in a tab are found.
            T page = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** Shows the main screen's tab and gives the view of its fragment. */
    static View tab(MainActivity_ main, int tab, Class<? extends Fragment> type) {
        main.findViewById(tab).performClick();
        // The tab's fragment may be created after the click returns, so its view is read only once
        // fragment() finds it with a view.
        waitUntil(type.getSimpleName(), () -> fragment(main, type) != null);
        return fragment(main, type).getView();
    }

    /** Opens the URI through the app's router from the screen, and starts what it asks for. */
    static Activity open(Activity from, String uri) {
        UriRouter.open(from, Uri.parse(uri));
        // The router only asks Android for a start; startNext then builds that intent and fails if
        // nothing was started.
        return startNext();
    }

    static void waitFor(View root, String text) {
        waitUntil(text, () -> find(root, text) != null);
    }

    @After
    public void playerClosed() {
        // Without this reset a player started in one test would leave later tests seeing music as
        // active.
        EnjoyApplication.isPlayerActive = false;
        EnjoyApplication.isPlaying = false;
    }

    // ------------------------------------------------------------------ 8-10: home tab

    @Test
    public void hotFeedWithCategoryStrip() {
        MainActivity_ main = home();
        View root = root(main);
        // Night Bus is a feed row and Rock a strip category; waiting for both means both requests
        // were answered before the strip is read.
        waitFor(root, "Night Bus");
        waitFor(root, "Rock");
        String shown = texts(root.findViewById(R.id.classify_header));
        assertTrue(shown, shown.contains("Pop") && shown.contains("Folk"));
        assertTrue(texts(root).contains("Morning Light"));
        click(root, "Rock");
        // category 2 holds Iron Road and Night Bus only
        waitUntil("the Rock list", () -> !texts(root).contains("Morning Light"));
        // Checked only after Morning Light has gone, so this sees the Rock list and not a mix of
        // old and new rows.
        assertTrue(texts(root).contains("Iron Road"));
    }

    @Test
    public void categoryStripShowsItsCacheAndKeepsItWhileShown() {
        // The cache is seeded with one category before the activity exists, so the strip's first
        // draw comes from it.
        SpUtils.putString(app(), "HOT_TILE_DATA", "[{\"id\":9,\"name\":\"Cached\"}]");
        View strip = root(home()).findViewById(R.id.classify_header);
        assertTrue(texts(strip).contains("Cached"));
        waitUntil("the fresh categories stored", () -> SpUtils.getString(app(), "HOT_TILE_DATA").contains("Rock"));
        // Even after the fresh categories are stored under the same key, the strip already shown
        // must keep the cached rows rather than redraw.
        assertFalse(texts(strip).contains("Rock"));
    }

    @Test
    public void followTabOnlyWhenLoggedIn() {
        View guest = root(home());
        waitFor(guest, "Night Bus");
        // A guest gets only one tab.
        assertEquals(1, ((TabLayout) guest.findViewById(R.id.tabs)).getTabCount());

        loginAs(1, "Lin");
        MainActivity_ main = home();
        View root = root(main);
        waitFor(root, "Night Bus");
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // Setting the pager directly reaches the second page; FeedFragment is then found through
        // the nested fragment search.
        first(root, ViewPager.class).setCurrentItem(1);
        View follow = fragment(main, FeedFragment.class).getView();
        // Lin follows Mei only
        waitFor(follow, "Paper Boat");
        // Iron Road is not by the one followed user, so its absence shows the feed keeps only
        // followed users' posts.
        assertFalse(texts(follow).contains("Iron Road"));
    }

    @Test
    public void refusedHotAndFollowFeedsStopTheirSpinners() {
        loginAs(1, "Lin");
        // Both refusals are queued before the activity is built, so the very first hot and follow
        // requests fail.
        refuseNext("/api/v1.0/feed/hot.ema");
        refuseNext("/api/v1.3/feed/follow.ema");
        MainActivity_ main = home();
        waitForSpinnerAfterRefusal("/api/v1.0/feed/hot.ema", () -> fragment(main, HotFragment.class).refreshLayout);
        // The follow tab exists only once the login is seen, so the pager is switched only after
        // two tabs appear.
        waitUntil("the follow tab", () -> ((TabLayout) root(main).findViewById(R.id.tabs)).getTabCount() == 2);
        first(root(main), ViewPager.class).setCurrentItem(1);
        waitForSpinnerAfterRefusal("/api/v1.3/feed/follow.ema", () -> fragment(main, FeedFragment.class).refreshLayout);
    }

    @Test
    public void unreadCountsShowTheMarks() {
        loginAs(1, "Lin");
        MainActivity_ main = home();
        View root = root(main);
        TextView notices = (TextView) root.findViewById(R.id.notice_count);
        // The notice count comes from the server for uid 1 and shows only once fetched.
        waitUntil("the unread notices", () -> notices.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(notices.getText().toString()) > 0);
        View tip = root.findViewById(R.id.follow_tip);
        View tabs = root.findViewById(R.id.tabs);
        // The header's geometry is captured as one string, so a single assertEquals later shows
        // whether the strip's left, its width or its parent's width changed.
        String header = tabs.getLeft() + " " + tabs.getWidth() + " " + ((View) tabs.getParent()).getWidth();
        UnreadFeedEvent unread = new UnreadFeedEvent();
        unread.count = 2;
        EventBus.getDefault().post(unread);
        // Checked right after post with no looper pumping, so the subscriber must run during post
        // itself.
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The header keeps its shape, with the dot on the FOLLOW tab's right edge.
        waitUntil("the dot laid out", () -> tip.getWidth() > 0);
        assertEquals(header, tabs.getLeft() + " " + tabs.getWidth() + " " + ((View) tabs.getParent()).getWidth());
        // For a strip at left 0 and width 200, the dot's left must be past 100 and its right at
        // most 200.
        assertTrue("dot at " + tip.getLeft(), tip.getLeft() > tabs.getLeft() + tabs.getWidth() / 2 && tip.getRight() <= tabs.getRight());
        EventBus.getDefault().post(new FollowFeedRefreshDoneEvent());
        assertEquals(View.GONE, tip.getVisibility());
        // The same event object is posted with count 2, then set to 0 and posted again; the dot
        // must end hidden, so a zero count hides it even right after a nonzero one.
        EventBus.getDefault().post(unread);
        unread.count = 0;
        EventBus.getDefault().post(unread);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void homeHeaderButtons() {
        MainActivity_ main = home();
        View root = root(main);
        // The same activity is reused across the login, so the left button must check the login at
        // click time, sending a guest to login and a user to add friends.
        root.findViewById(R.id.left_btn).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStarted());

        loginAs(1, "Lin");
        root.findViewById(R.id.left_btn).performClick();
        assertEquals(AddFriendsActivity_.class.getName(), nextStarted());
    }

    // ------------------------------------------------------------------ 11-15: discover tab


    @Test
    public void discoverBannersAndPlaylistsThenOpenABanner() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        waitFor(tab, "Quiet mornings");
        waitFor(tab, "On the road");
        // the next page is empty: the list ends and keeps its 2 playlists (and the banner row)
        DiscoverFragment page = fragment(main, DiscoverFragment.class);
        // A one-pixel scroll is enough to make the list ask for its next page, after which noMore
        // is set.
        page.recyclerView.smoothScrollBy(0, 1);
        waitUntil("the end of the list", () -> page.noMore);
        assertEquals(3, page.adapter.getItemCount());
        DiscoverBannerView banner = first(tab, DiscoverBannerView.class);
        // The banner's page count arrives asynchronously.
        waitUntil("two banners", () -> banner.viewPager.getAdapter().getCount() == 2);
        assertEquals(0, banner.viewPager.getCurrentItem());
        // Nothing is touched here, so reaching page 1 shows the banner turns pages by itself on
        // the looper time that waitUntil advances.
        waitUntil("the banner scrolls", () -> banner.viewPager.getCurrentItem() == 1);
        // the second banner is topic 1
        DiscoverBannerView.getBannerViews(banner).get(1).performClick();
        // The banner click only asks for a start; startNext builds the topic screen.
        Activity topic = startNext();
        assertTrue(topic instanceof TopicActivity_);
        waitFor(root(topic), "Songs for rainy days");
    }

    @Test
    public void bannerShowsThePagesOfItsNewestDataAndACancelledTouchKeepsItGoing() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        waitFor(tab, "Quiet mornings");
        DiscoverBannerView banner = first(tab, DiscoverBannerView.class);
        waitUntil("two banners", () -> banner.viewPager.getAdapter().getCount() == 2);
        // a pull-to-refresh binds the banner row again, and its pages are rebuilt
        DiscoverFragment page = fragment(main, DiscoverFragment.class);
        // A refresh binds the banner row again with the newest data.
        page.scrollToTopAndRefresh();
        waitUntil("the refresh", () -> !page.refreshLayout.isRefreshing());
        assertTrue(banner.viewPager.getChildCount() > 0);
        // Every child now in the pager must be one of the banner's current page views, so no view
        // from the earlier binding stays attached.
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            assertTrue(DiscoverBannerView.getBannerViews(banner).contains(banner.viewPager.getChildAt(i)));
        }
        // a sideways drag that ends in a cancel, as when the list takes the gesture over
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        int at = banner.viewPager.getCurrentItem();
        // The drag goes from (100, 0) to (200, 100) in two moves.
        PublishTest.touch(banner.viewPager, MotionEvent.ACTION_DOWN, 100, 0);
        PublishTest.touch(banner.viewPager, MotionEvent.ACTION_MOVE, 150, 50);
        PublishTest.touch(banner.viewPager, MotionEvent.ACTION_MOVE, 200, 100);
        // While the banner is dragged the page's pull-to-refresh must be off, so a diagonal drag
        // is not taken as a pull.
        assertFalse(refresh.isEnabled());
        PublishTest.touch(banner.viewPager, MotionEvent.ACTION_CANCEL, 200, 150);
        // A cancel must turn refresh back on as an up would, and automatic paging must resume,
        // seen as the page moving away from where it was before the drag.
        assertTrue(refresh.isEnabled());
        waitUntil("the banner scrolls", () -> banner.viewPager.getCurrentItem() != at);
    }

    @Test
    public void discoverHeaderOpensSongSearchForUsersOnly() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        // As on the home header, the same view is clicked before and after the login, so the check
        // happens at click time.
        tab.findViewById(R.id.left_btn).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStarted());
        loginAs(1, "Lin");
        tab.findViewById(R.id.left_btn).performClick();
        assertEquals(SearchSongActivity_.class.getName(), nextStarted());
    }

    @Test
    public void categoryListAndSubCategories() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        waitFor(tab, "Pop");
        click(tab, "Pop");
        Activity list = startNext();
        assertTrue(list instanceof CategoryListActivity_);
        View root = root(list);
        // Pop's first sub-category is Ballad: Morning Light; then Dance: City Rain
        waitFor(root, "Morning Light");
        // City Rain belongs to the second sub-category, so its absence shows only the first one is
        // loaded.
        assertFalse(texts(root).contains("City Rain"));
        // Two clicks: the category title first, then the sub-category named Dance.
        click(root, "Pop");
        click(root, "Dance");
        waitFor(root, "City Rain");
        assertFalse(texts(root).contains("Morning Light"));
    }

    @Test
    public void topicListToTopicDetail() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        // Page 2 of the discover pager holds the topic list.
        first(tab, ViewPager.class).setCurrentItem(2);
        waitFor(tab, "First song you loved");
        click(tab, "Songs for rainy days");
        Activity topic = startNext();
        View root = root(topic);
        waitFor(root, "Songs for rainy days");
        // topic 1 holds Mei's City Rain and Tao's Night Bus
        waitFor(root, "Night Bus");
        assertTrue(texts(root).contains("City Rain"));
        assertFalse(texts(root).contains("Iron Road"));
    }

    @Test
    public void aRefusedTopicListStopsTheSpinner() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_discover, DiscoverTabFragment.class);
        // The refusal is queued before the page is shown, so the topic list's first request fails.
        refuseNext("/api/v1.5/activity/lists.ema");
        first(tab, ViewPager.class).setCurrentItem(2);
        waitForSpinnerAfterRefusal("/api/v1.5/activity/lists.ema", () -> fragment(main, TopicListFragment.class).refreshLayout);
    }

    @Test
    public void joinATopicStartsPublishingIntoIt() throws Exception {
        View root = root(open(home(), "http://x/activity?id=1"));
        waitFor(root, "Songs for rainy days");
        // Join first as a guest goes to login; after loginAs the same button starts publishing.
        root.findViewById(R.id.join).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStarted());
        loginAs(1, "Lin");
        root.findViewById(R.id.join).performClick();
        PublishActivity publish = (PublishActivity) startNext();
        // The topic id from the opened URI is carried into the publish screen.
        assertEquals(1L, publish.activityId);
        // publish City Rain as it is: the post goes into topic 1
        EditText input = publish.findViewById(R.id.search_input);
        input.setText("rain");
        // The search runs from the keyboard's search action, with no button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found song", () -> first(root(publish), SearchSongView.class) != null);
        first(root(publish), SearchSongView.class).performClick();
        waitUntil("the trim screen", () -> publish.findViewById(R.id.wave_form) != null);
        WaveformView wave = publish.findViewById(R.id.wave_form);
        // Next is pressed only once the waveform is ready.
        waitUntil("the waveform", () -> wave.isReady());
        publish.findViewById(R.id.next).performClick();
        waitUntil("the publish form", () -> publish.findViewById(R.id.publish) != null);
        publish.findViewById(R.id.publish).performClick();
        waitUntil("the post", publish::isFinishing);
        // The server's topic song list is fetched over plain HTTP and must now hold a post under
        // the logged-in user's name.
        assertTrue(get("/api/v1.4/activity/userSong/new.ema?id=1").contains("\"uname\":\"Lin\""));
    }

    // ------------------------------------------------------------------ 17-19: playlists

    @Test
    public void playlistDetailThenPlayItAll() throws Exception {
        View root = root(open(home(), "http://x/playlist?id=1"));
        waitFor(root, "Quiet mornings");
        waitFor(root, "Old Street");
        assertTrue(texts(root).contains("Morning Light"));
        root.findViewById(R.id.play).performClick();
        // The play click may start the player after an asynchronous step; peek leaves the intent
        // queued, so startNext can still take it.
        waitUntil("the player", () -> shadowOf(app()).peekNextStartedActivity() != null);
        PlayActivity_ player = (PlayActivity_) startNext();
        // musicService is set once the bind, answered by the binder registered in loggedOut,
        // connects.
        waitUntil("the bound player", () -> player.musicService != null);
        assertEquals("Morning Light", player.musicService.getCurrentSong().songName);
        // Four songs: the whole playlist is queued.
        assertEquals(4, player.musicService.getQueue().size());
        assertEquals(MusicPlayer.CacheMode.song.value, player.musicService.getCacheMode());
        // while music plays, the home header's animated icon leads back to the player
        MainActivity_ main = home();
        View icon = fragment(main, HomeTabFragment.class).getView().findViewById(R.id.play_anim);
        waitUntil("the playing icon", () -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        assertEquals(PlayActivity_.class.getName(), nextStarted());
    }

    @Test
    public void missingPlaylistShowsNothing() {
        PlayListDetailActivity_ page = (PlayListDetailActivity_) open(home(), "http://x/playlist?id=99");
        PlayListDetailFragment list = fragment(page, PlayListDetailFragment.class);
        // refreshLayout is null until the fragment's view exists, and isLoaded keeps the check
        // from passing before loading has even started.
        waitUntil("the answer", () -> list.refreshLayout != null && !list.refreshLayout.isRefreshing() && list.isLoaded);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("", ((TextView) root(page).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void collectAPlaylist() throws Exception {
        loginAs(1, "Lin");
        View root = root(open(home(), "http://x/playlist?id=2"));
        waitFor(root, "On the road");
        View collect = root.findViewById(R.id.collect);
        assertFalse(collect.isSelected());
        collect.performClick();
        // The selection flips at once, before the server answers; the header's model records the
        // answer later.
        assertTrue(collect.isSelected());
        assertEquals(app().getString(R.string.play_list_collect), ShadowToast.getTextOfLatestToast());
        PlayListHeaderView header = first(root, PlayListHeaderView.class);
        waitUntil("the collect answer", () -> PlayListHeaderView.getPlayList(header).isCollected);
        // Checked on the server with get, apart from the app's own state.
        assertTrue(get("/api/v1.0/playlist/collectList.ema?uid=1").contains("On the road"));
        collect.performClick();
        assertFalse(collect.isSelected());
        assertEquals(app().getString(R.string.play_list_uncollect), ShadowToast.getTextOfLatestToast());
        waitUntil("the uncollect answer", () -> !PlayListHeaderView.getPlayList(header).isCollected);
        assertFalse(get("/api/v1.0/playlist/collectList.ema?uid=1").contains("On the road"));
        // each hint shows once
        collect.performClick();
        // Three clicks but two toasts, because the collect and uncollect hints each appear once.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // ------------------------------------------------------------------ 20-21: notice and profile tabs

    @Test
    public void noticeOpensItsSong() {
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_notice, NoticeTabFragment.class);
        NoticeTabFragment notices = fragment(main, NoticeTabFragment.class);
        // a guest has none
        waitUntil("the guest's notices", () -> notices.refreshLayout != null && !notices.refreshLayout.isRefreshing());
        assertEquals(0, notices.adapter.getItemCount());
        // tapping the shown tab again reloads it; Mei liked Lin's song 1
        loginAs(1, "Lin");
        main.findViewById(R.id.tab_notice).performClick();
        waitFor(tab, "liked your song");
        // The notice row opens the song it refers to.
        click(tab, "liked your song");
        Activity song = startNext();
        assertTrue(song instanceof SongDetailActivity_);
        waitFor(root(song), "This one always wakes me up.");
    }

    @Test
    public void aRefusedNoticeListStopsTheSpinner() {
        loginAs(1, "Lin");
        MainActivity_ main = home();
        refuseNext("/api/v1.0/notice/lists.ema");
        tab(main, R.id.tab_notice, NoticeTabFragment.class);
        waitForSpinnerAfterRefusal("/api/v1.0/notice/lists.ema", () -> fragment(main, NoticeTabFragment.class).refreshLayout);
    }

    @Test
    public void ownProfileThenSettings() {
        loginAs(1, "Lin");
        MainActivity_ main = home();
        View tab = tab(main, R.id.tab_profile, ProfileFragment.class);
        // a musician shows the intro; Lin has 2 songs and 2 fans
        waitFor(tab, "Singer and songwriter.");
        assertTrue(texts(tab).contains("Lin\n"));
        assertTrue(texts(tab).contains(app().getString(R.string.edit_profile)));
        RecyclerView grid = first(tab, RecyclerView.class);
        // The grid's count comes from the server, so it is awaited.
        waitUntil("the song grid", () -> grid.getAdapter().getItemCount() == 3);
        DeleteSongEvent deleted = new DeleteSongEvent();
        deleted.songId = 4;
        EventBus.getDefault().post(deleted);
        // Checked right after post, so the grid drops the item with song id 4 synchronously, from
        // 3 items to 2.
        assertEquals(2, grid.getAdapter().getItemCount());
        tab.findViewById(R.id.left_btn).performClick();
        assertEquals(SettingActivity_.class.getName(), nextStarted());
    }

    @Test
    public void unknownPathOpensAWebPage() {
        // A path the router does not know falls to WebViewActivity_, which shows the title query
        // parameter.
        Activity page = open(home(), "http://x/promo?title=Hi");
        assertTrue(page instanceof WebViewActivity_);
        waitFor(root(page), "Hi");
    }

    /** The class of the screen the app last asked to start. */
    static String nextStarted() {
        // Takes the intent off the queue, so two calls report two different starts.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    static String get(String path) throws Exception {
        // A direct HTTP GET to the server, bypassing the app, so assertions see what the server
        // stored.
        try (java.io.InputStream in = new java.net.URL("http://localhost:" + server.port() + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
