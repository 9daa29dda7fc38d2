/*
 * Covers profiles, following, follower lists, song grids, friend search and the add-friends
 * screens, each test logging in as a seeded user and opening screens through UriRouter. Screens
 * come from go, which starts the router's intent, and later ones from startNext; assertions walk
 * the window's view tree with views and texts, inside waitUntil because backend replies arrive
 * asynchronously. Several tests refuse or fail the next request to one endpoint and then check
 * that the screen's pull-to-refresh spinner stops, so the same path is given both to the refusing
 * call and to waitForSpinnerAfterRefusal.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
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
import com.lornelio.music.activities.CollectActivity_;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.activities.ProfileActivity_;
import com.lornelio.music.activities.ProfileSongListActivity_;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.activities.SongDetailActivity_;
import com.lornelio.music.fragments.SearchFriendFragment;
import com.lornelio.music.views.AddFriendsView;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.ProfileListView;
import com.lornelio.music.views.RelationItemView;
import com.lornelio.music.views.ShowFeedView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginSession;
import unnamed.MusicPlayer;
import unnamed.SpUtils;
import unnamed.UriRouter;

/** Profiles, follow, friends. */
public class PeopleTest extends AppTest {
    /**
     * Every route in these tests is this prefix plus a path such as /user?id=1.
     */
    static final String HOST = "http://www.app-host.example";

    /**
     * Opens the URI as a screen of the app does: the router's intent (or its login redirect),
     * started from an activity (the app context would need a new task).
     */
    static Activity go(String uri) {
        // startIntent runs whatever intent the router chose, so the returned screen is the
        // router's answer for that URI.
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(uri)));
    }

    /** Runs the app for half a second, long enough for a request it would send to come back. */
    static void settle() {
        // The condition turns true only after 500 ms of wall-clock time, so waitUntil keeps the
        // app running at least that long.
        long end = System.currentTimeMillis() + 500;
        waitUntil("half a second", () -> System.currentTimeMillis() > end);
    }

    static View root(Activity a) {
        // The decor view is the window's root, so searches from it cover the whole screen, not
        // just the content layout.
        return a.getWindow().getDecorView();
    }

    /** The shown views of this type under the view, in layout order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        // Depth-first, parent before children, which gives layout order; a view that is not
        // VISIBLE is skipped with its whole subtree, so rows on a hidden page or in a GONE
        // container never count.
        List<T> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (type.isInstance(view)) {
                out.add(type.cast(view));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(views(((ViewGroup) view).getChildAt(i), type));
                }
            }
        }
        return out;
    }

    static String text(Activity a, int id) {
        // Casts without a check; the id must name a TextView, or a subclass such as a Button, in
        // the window.
        return ((TextView) root(a).findViewById(id)).getText().toString();
    }

    static Activity profile(long uid, String name) {
        Activity profile = go(HOST + "/user?id=" + uid);
        // The name appears only after the profile request answers; a screen that never loads it
        // makes the wait fail.
        waitUntil(name + "'s profile", () -> texts(root(profile)).contains(name));
        return profile;
    }

    @Test
    public void guestOpeningAProfileLogsInThenLandsOnIt() {
        // The user page needs a login, so a guest gets the login screen first; after the QQ login
        // the pending profile is what starts next.
        Activity login = open(HOST + "/user?id=1");
        assertTrue(login instanceof LoginActivity_);
        login.findViewById(R.id.qq_btn).performClick();
        waitUntil("the login", () -> LoginSession.getLoginUid() != 0);
        Activity profile = startNext();
        assertTrue(profile instanceof ProfileActivity_);
        waitUntil("Lin's profile", () -> texts(root(profile)).contains("Singer and songwriter."));
        // On another user's profile edit_btn is the follow button, and its label shows the
        // relation: Follow, Following or Mutual.
        assertEquals("Follow", text(profile, R.id.edit_btn));
    }

    @Test
    public void followThenUnfollowAfterConfirming() {
        loginAs(2, "Mei");
        Activity tao = profile(3, "Tao");
        assertEquals("Follow", text(tao, R.id.edit_btn));
        tao.findViewById(R.id.edit_btn).performClick();
        // The label changes on the click itself, with no wait for the request.
        assertEquals("Following", text(tao, R.id.edit_btn));
        // A newly opened profile reads the relation from the backend, so Following there shows the
        // follow was stored.
        Activity again = profile(3, "Tao");
        waitUntil("the stand-in's follow", () -> "Following".equals(text(again, R.id.edit_btn)));
        // the profile screen's other loads land before the unfollow is sent
        long settled = System.currentTimeMillis() + 1500;
        waitUntil("the screen's loads", () -> System.currentTimeMillis() > settled);

        again.findViewById(R.id.edit_btn).performClick();
        // Unfollowing asks first; the newest dialog is the confirmation, and its positive button
        // confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Stop following Tao?"));
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The dialog closes at once, but the label returns to Follow only when the unfollow
        // request answers, hence the wait.
        assertFalse(dialog.isShowing());
        waitUntil("the follow button back", () -> "Follow".equals(text(again, R.id.edit_btn)));
    }

    @Test
    public void unfollowCancelledKeepsTheMutualFollow() {
        loginAs(2, "Mei");
        Activity lin = profile(1, "Lin");
        // Mutual means the two users follow each other; cancelling must send nothing, so a profile
        // opened afterwards still reads Mutual.
        assertEquals("Mutual", text(lin, R.id.edit_btn));
        lin.findViewById(R.id.edit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Mutual", text(profile(1, "Lin"), R.id.edit_btn));
    }

    @Test
    public void aRefusedSongGridStopsTheSpinner() {
        loginAs(2, "Mei");
        // The refusal has to be armed before the screen opens, because the song grid's first load
        // is the request being refused.
        refuseNext("/api/v1.0/userSong/publicList.ema");
        Activity lin = go(HOST + "/user?id=1");
        waitForSpinnerAfterRefusal("/api/v1.0/userSong/publicList.ema", () -> lin.findViewById(R.id.refresh_layout));
    }

    @Test
    public void aDragOnTheProfilePagesThatEndsInACancelLeavesPullToRefreshOn() {
        loginAs(2, "Mei");
        Activity lin = profile(1, "Lin");
        View pages = lin.findViewById(R.id.view_pager);
        SwipeRefreshLayout refresh = lin.findViewById(R.id.refresh_layout);
        // The cancel shares the down's downTime, so both events belong to one gesture.
        long down = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A touch down on the pager turns pull-to-refresh off, so a drag between pages is not
        // taken as a pull; a gesture ending in ACTION_CANCEL must turn it back on.
        assertFalse(refresh.isEnabled());
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void followersListRowsOpenTheirProfiles() {
        loginAs(2, "Mei");
        Activity lin = profile(1, "Lin");
        // The followers tab opens the relation list for this profile.
        lin.findViewById(R.id.fun_tab).performClick();
        Activity fans = startNext();
        assertTrue(fans instanceof RelationListActivity_);
        // views counts shown rows only, so the wait ends once the list request has filled the
        // rows.
        waitUntil("2 followers", () -> views(root(fans), RelationItemView.class).size() == 2);
        assertTrue(texts(root(fans)).contains("Tao"));
        // Tapping the first row opens that user's profile, recognised by its location text.
        views(root(fans), RelationItemView.class).get(0).performClick();
        Activity tao = startNext();
        assertTrue(tao instanceof ProfileActivity_);
        waitUntil("Tao's profile", () -> texts(root(tao)).contains("Guangdong Guangzhou"));
    }

    @Test
    public void gridCellOpensTheSongListAtThatSong() {
        loginAs(2, "Mei");
        Activity lin = profile(1, "Lin");
        waitUntil("Lin's 2 songs", () -> views(root(lin), ProfileListView.class).size() == 2);
        // Taps the second cell of the grid; the song list must open scrolled to that song.
        views(root(lin), ProfileListView.class).get(1).performClick();
        Activity list = startNext();
        assertTrue(list instanceof ProfileSongListActivity_);
        RecyclerView songs = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Scrolled to the second song means: offset above zero, two rows bound, the second holding
        // the song's name, and its top inside the recycler's height so it is on screen.
        waitUntil("the list scrolled to Morning Light", () -> songs.computeVerticalScrollOffset() > 0
                && songs.getChildCount() == 2 && texts(songs.getChildAt(1)).contains("Morning Light")
                && songs.getChildAt(1).getTop() < songs.getHeight());
    }

    @Test
    public void aRefusedSongListRefreshStopsTheSpinner() {
        loginAs(2, "Mei");
        Activity lin = profile(1, "Lin");
        waitUntil("Lin's 2 songs", () -> views(root(lin), ProfileListView.class).size() == 2);
        views(root(lin), ProfileListView.class).get(0).performClick();
        View list = startNext().findViewById(R.id.refresh_layout);
        // The first load must be over before the refusal is armed, or the first load would take it
        // instead of the pull.
        waitUntil("the list shown", () -> !((SwipeRefreshLayout) list).isRefreshing());
        refuseNext("/api/v1.0/userSong/publicList.ema");
        pull(list);
        waitForSpinnerAfterRefusal("/api/v1.0/userSong/publicList.ema", () -> list);
    }

    @Test
    public void addFriendsShowsSuggestionsAndOpensTheirSongs() {
        loginAs(3, "Tao");
        Activity add = go(HOST + "/addfriends");
        assertTrue(add instanceof AddFriendsActivity_);
        waitUntil("Mei suggested", () -> texts(root(add)).contains("Mei"));
        // The first suggestion card; first_item is one of its song cells, and only the intent it
        // starts is checked, the detail screen is never run.
        AddFriendsView mei = views(root(add), AddFriendsView.class).get(0);
        mei.findViewById(R.id.first_item).performClick();
        Intent song = shadowOf(app()).getNextStartedActivity();
        assertEquals(SongDetailActivity_.class.getName(), song.getComponent().getClassName());
    }

    /** Opens the user search on the add-friends screen; its header turns into the search input. */
    static EditText searchInput(Activity add) {
        // The header view may not exist yet when the screen opens.
        waitUntil("the header", () -> add.findViewById(R.id.input_text) != null);
        add.findViewById(R.id.input_text).performClick();
        // Clicking the header shows the search view, whose input has the same id but is an
        // EditText; the instanceof test tells the two apart.
        waitUntil("the search screen", () -> add.findViewById(R.id.input_text) instanceof EditText);
        return (EditText) add.findViewById(R.id.input_text);
    }

    @Test
    public void searchFriendsByNameThenBackToSuggestions() {
        loginAs(3, "Tao");
        Activity add = go(HOST + "/addfriends");
        EditText input = searchInput(add);
        // The query is still empty here; after half a second no result rows may be shown.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(views(root(add), RelationItemView.class).isEmpty());
        input.setText("me");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("Mei found", () -> views(root(add), RelationItemView.class).size() == 1);
        assertTrue(texts(root(add)).contains("Mei"));
        // Back leaves the search and the suggestion cards must return.
        add.onBackPressed();
        waitUntil("the suggestions again", () -> !views(root(add), AddFriendsView.class).isEmpty());
    }

    @Test
    public void aRefusedUserSearchStopsTheSpinner() {
        loginAs(3, "Tao");
        Activity add = go(HOST + "/addfriends");
        EditText input = searchInput(add);
        input.setText("me");
        // Armed after the text is set and before the search action, so the search request itself
        // is refused.
        refuseNext("/api/v1.4/user/search.ema");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForSpinnerAfterRefusal("/api/v1.4/user/search.ema",
                () -> BrowseTest.fragment((FragmentActivity) add, SearchFriendFragment.class).refreshLayout);
    }

    @Test
    public void weiboFriendsWithTheStoredToken() {
        loginAs(1, "Lin");
        // Weibo friends are fetched with the token stored under weibo_access_token, the key a
        // Weibo login writes, so seeding it stands in for that login.
        SpUtils.putString(app(), "weibo_access_token", "seed-token-1");
        Activity add = go(HOST + "/addfriends");
        waitUntil("the header", () -> add.findViewById(R.id.add_weibo_friends_btn) != null);
        add.findViewById(R.id.add_weibo_friends_btn).performClick();
        Activity friends = startNext();
        assertTrue(friends instanceof RelationListActivity_);
        waitUntil("Tao listed", () -> views(root(friends), RelationItemView.class).size() == 1);
        assertTrue(texts(root(friends)).contains("Tao"));
        // findViewById returns the first match, so this checks the relation icon of the one row.
        assertEquals(View.VISIBLE, friends.findViewById(R.id.relation_icon).getVisibility());
    }

    @Test
    public void weiboFriendsFailingStopsTheSpinner() {
        loginAs(1, "Lin");
        SpUtils.putString(app(), "weibo_access_token", "seed-token-1");
        Activity add = go(HOST + "/addfriends");
        waitUntil("the header", () -> add.findViewById(R.id.add_weibo_friends_btn) != null);
        // The friends list's load fails; the new screen's spinner must still stop.
        server.failNext("/api/v1.3/weibo/friendList.ema");
        add.findViewById(R.id.add_weibo_friends_btn).performClick();
        Activity friends = startNext();
        waitForSpinnerAfterRefusal("/api/v1.3/weibo/friendList.ema", () -> friends.findViewById(R.id.refresh_layout));
    }

    @Test
    public void inviteWechatFriendsSendsTheInvite() {
        loginAs(1, "Lin");
        Activity add = go(HOST + "/addfriends");
        waitUntil("the header", () -> add.findViewById(R.id.add_wechat_friends_btn) != null);
        add.findViewById(R.id.add_wechat_friends_btn).performClick();
        // Inviting starts the app's wxapi entry activity; the message sent is read back from the
        // first log line under the WXAPI tag and must carry the download link and the inviter's
        // name.
        Intent wechat = shadowOf(app()).getNextStartedActivity();
        assertTrue(wechat.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        String sent = ShadowLog.getLogsForTag("WXAPI").get(0).msg;
        assertTrue(sent, sent.contains("url=http://www.songshare.example/download/app") && sent.contains("Lin"));
    }

    @Test
    public void aRefusedCollectListStopsTheSpinner() {
        loginAs(1, "Lin");
        Activity lin = profile(1, "Lin");
        // Armed before the tab opens the collect screen, whose first load is then refused.
        refuseNext("/api/v1.0/userSong/collectList.ema");
        lin.findViewById(R.id.collect_tab).performClick();
        Activity collect = startNext();
        waitForSpinnerAfterRefusal("/api/v1.0/userSong/collectList.ema", () -> collect.findViewById(R.id.refresh_layout));
    }

    @Test
    public void collectedSongsPlayRandomlyAndCancel() {
        loginAs(1, "Lin");
        Activity lin = profile(1, "Lin");
        lin.findViewById(R.id.collect_tab).performClick();
        Activity collect = startNext();
        assertTrue(collect instanceof CollectActivity_);
        waitUntil("City Rain collected", () -> views(root(collect), CollectItemView.class).size() == 1);
        // Random play must open the play screen and set the app-wide play mode to random.
        collect.findViewById(R.id.random_play).performClick();
        waitUntil("the player", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof PlayActivity_);
        assertEquals(MusicPlayer.PlayMode.random, EnjoyApplication.playMode);

        // A long press on the row offers removal; confirming removes the row, and with no songs
        // left the random play control is gone from the view tree, so findViewById returns null.
        collect.findViewById(R.id.song_list_item).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        waitUntil("the row removed", () -> views(root(collect), CollectItemView.class).isEmpty());
        assertTrue("no random play without songs", collect.findViewById(R.id.random_play) == null);
    }
}
