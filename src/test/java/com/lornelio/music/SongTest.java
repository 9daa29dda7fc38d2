/*
 * Robolectric tests for song detail screens, comments, likes, collects, deleting, reporting,
 * first-run tips and sharing to WeChat and Weibo. The tall-screen qualifier lays out long lists in
 * full, and only views that are shown get counted. Tests open routes with `go`, wait for
 * asynchronous loads with `waitUntil` or `see`, and act through clicks, touches, popups and
 * dialogs. Text finders (`comment`, `card`, `screen`, `dialogText`) locate what to act on. Results
 * are checked both on screen and on the backend side: through `backend()` HTTP reads, `Sent`
 * records and the log lines under the WXAPI tag.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.events.PubSongSucEvent;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.ShowFeedView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import de.greenrobot.event.EventBus;
import stubserver.Sent;
import unnamed.SpUtils;
import unnamed.UriRouter;

/** Song detail, comments, like, collect, report. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h2400dp")
public class SongTest extends AppTest {
    /**
     * No trailing slash here: every route passed to `go` starts with "/".
     */
    static final String HOST = "http://www.app-host.example";

    /** Resolves the URI through the app's router and starts what it gives. */
    static Activity go(String uri) {
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(HOST + uri)));
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text; else fails with what it shows. */
    static void see(Activity a, String text) {
        // The original timeout failure is replaced by one that lists the whole screen text.
        try {
            waitUntil(text, () -> screen(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in:\n" + screen(a));
        }
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog exists or the newest one is dismissed, so `contains` checks
        // just fail instead of throwing.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Depth-first, pre-order walk from `v`: a matching group comes before its matching children.
     * Only shown views are added, and since `isShown` is false under any hidden ancestor, views
     * inside a hidden group are skipped even though the walk still visits them.
     */
    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        // The instanceof test sits in the loop condition, so a leaf view never enters the loop or
        // gets cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Returns the first comment row in tree order whose text contains `text` as a substring, or
     * null. The null is what lets `waitUntil` wait for a row both to appear and to disappear.
     */
    static CommentView comment(Activity a, String text) {
        for (CommentView c : all(a.getWindow().getDecorView(), CommentView.class)) {
            if (texts(c).contains(text)) {
                return c;
            }
        }
        return null;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** What the backend stand-in answers now (a GET of its API), to see what a request did. */
    static String backend(String pathAndQuery) {
        // A plain GET to the local backend's port, so a test can read state that a request
        // changed.
        try (InputStream in = new URL("http://localhost:" + server.port() + pathAndQuery).openStream()) {
            // The `\A` delimiter makes the whole body one token; an empty body makes `next` throw,
            // which ends in the RuntimeException below.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Wrapped unchecked, so lambdas passed to `waitUntil` can call this helper.
            throw new RuntimeException(e);
        }
    }

    static ShowFeedView card(Activity a, String text) {
        for (ShowFeedView c : all(a.getWindow().getDecorView(), ShowFeedView.class)) {
            if (texts(c).contains(text)) {
                return c;
            }
        }
        return null;
    }

    /** The home screen, once its feed shows the card with this text. */
    static ShowFeedView homeCard(String text) {
        Activity home = go("/home");
        waitUntil("the card " + text, () -> card(home, text) != null);
        // Looked up again after the wait, because the wait's lambda cannot hand the card back.
        return card(home, text);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // The newest popup anywhere in the app, or null if none has been shown.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** The shares the WeChat stand-in took, one a line. */
    static String wechatShares() {
        StringBuilder out = new StringBuilder();
        // Each message logged under the WXAPI tag is one share request, such as "scene=0 title=…".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.input_text)).setText(text);
        click(a.getWindow().getDecorView(), R.id.send);
    }

    // 32
    @Test
    public void userSongDetailShowsSongAndComments() {
        loginAs(2, "Mei");
        Activity a = go("/user_song?id=1");
        // Song and comments may arrive separately, so the wait covers both.
        waitUntil("song and comments", () -> screen(a).contains("Morning Light") && comment(a, "Thanks!") != null);
        assertTrue(screen(a).contains("This one always wakes me up."));
        assertTrue(texts(comment(a, "Thanks!")).contains("Mei"));
    }

    @Test
    public void deletedUserSongShowsDialogAndConfirmGoesBack() {
        loginAs(2, "Mei");
        Activity a = go("/user_song?id=99");
        // The dialog can't be cancelled, so its confirm button is the only way out, and that
        // button finishes the screen.
        waitUntil("the deleted dialog", () -> dialogText().contains(a.getString(R.string.song_deleted)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(d).isCancelable());
        click(d.getWindow().getDecorView(), R.id.dialog_positive);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRefusedUserSongStopsTheSpinner() {
        loginAs(2, "Mei");
        refuseNext("/api/v1.1/song/detail.ema");
        Activity a = go("/user_song?id=1");
        waitForSpinnerAfterRefusal("/api/v1.1/song/detail.ema", () -> a.findViewById(R.id.refresh_layout));
    }

    // 33, 34
    @Test
    public void bigSongDetailShowsHeaderCommentsAndCollectors() {
        // No login here: a guest can open the big-song screen and read its comments.
        Activity a = go("/big_song?id=1");
        waitUntil("header and comments", () -> screen(a).contains("Morning Light") && comment(a, "A classic.") != null);
        assertTrue(screen(a).contains("Lan"));
        click(a.getWindow().getDecorView(), R.id.collect_tab);
        // Robolectric only records the started intent, so the collectors screen is launched by
        // hand.
        Activity users = startIntent(shadowOf(a).getNextStartedActivity());
        waitUntil("the collectors", () -> screen(users).contains("Mei"));
    }

    // 35
    @Test
    public void commentIsAppendedAndReplyGoesToTheTappedUser() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=1");
        waitUntil("comments", () -> comment(a, "Love this.") != null);
        send(a, "nice");
        waitUntil("the new comment", () -> comment(a, "nice") != null);
        comment(a, "Love this.").performClick();
        // Tapping someone's comment turns the input hint into a reply to that author.
        assertTrue(((EditText) a.findViewById(R.id.input_text)).getHint().toString().contains("Mei"));
        send(a, "hi");
        waitUntil("the reply", () -> comment(a, "hi") != null);
        assertTrue(texts(comment(a, "hi")).contains("Mei"));
        // The reply also writes a notice for user 2, seen as `sub_content` in that user's notice
        // list.
        waitUntil("Mei's reply notice", () -> backend("/api/v1.0/notice/lists.ema?uid=2").contains("\"sub_content\":\"hi\""));
    }

    @Test
    public void emptyCommentIsNotSent() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=3");
        waitUntil("the song", () -> screen(a).contains("Iron Road"));
        send(a, "");
        // The button stays enabled, showing that no request went out; a sent comment disables it,
        // as the next test shows.
        assertTrue(a.findViewById(R.id.send).isEnabled());
    }

    @Test
    public void aRefusedCommentKeepsItsTextToSendAgain() {
        // a guest: the stand-in refuses the comment
        Activity a = go("/big_song?id=3");
        waitUntil("the song", () -> screen(a).contains("Iron Road"));
        send(a, "mine");
        // Send is disabled while the request is in flight and enabled again once it is refused,
        // with the typed text kept.
        assertFalse(a.findViewById(R.id.send).isEnabled());
        waitUntil("send enabled again", () -> a.findViewById(R.id.send).isEnabled());
        assertEquals("mine", ((EditText) a.findViewById(R.id.input_text)).getText().toString());
    }

    // 36
    @Test
    public void ownCommentIsDeletedAfterConfirm() {
        loginAs(3, "Tao");
        Activity a = go("/big_song?id=3");
        waitUntil("the song", () -> screen(a).contains("Iron Road"));
        send(a, "mine");
        waitUntil("the new comment", () -> comment(a, "mine") != null);
        // A long press on one's own comment opens the delete confirmation.
        comment(a, "mine").performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_positive);
        waitUntil("the row to go", () -> comment(a, "mine") == null);
    }

    @Test
    public void longPressOnACommentAsksToDeleteItAndDoesNotReply() {
        loginAs(1, "Lin");
        Activity a = go("/user_song?id=1");
        waitUntil("comments", () -> comment(a, "Love this.") != null);
        CommentView row = comment(a, "Love this.");
        long down = SystemClock.uptimeMillis();
        // A real touch sequence: down, one idle second (past Android's default 500 ms long-press
        // timeout), then up. The long press fires while the finger is down, so the up is not taken
        // as a tap and no reply hint is set.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains(a.getString(R.string.delete_comment)));
        assertFalse(String.valueOf(((EditText) a.findViewById(R.id.input_text)).getHint()).contains("Mei"));
    }

    @Test
    public void othersCommentOnOthersSongCannotBeDeleted() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=1");
        waitUntil("comments", () -> comment(a, "Love this.") != null);
        Dialog before = ShadowDialog.getLatestDialog();
        comment(a, "Love this.").performLongClick();
        // The newest dialog is the same object as before the long press, so no dialog opened.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    // 37
    @Test
    public void collectOnFeedCardShowsInCollectScreen() {
        // The static flag is reset so the collect tip toast appears in this test.
        EnjoyApplication.collectTipShown = false;
        loginAs(3, "Tao");
        ShowFeedView c = homeCard("Paper Boat");
        click(c, R.id.collect_btn);
        // The button is selected at once; the model's `isCollected` only follows after the
        // request.
        assertTrue(c.findViewById(R.id.collect_bg).isSelected());
        assertEquals(app().getString(R.string.collect_tip), ShadowToast.getTextOfLatestToast());
        waitUntil("the collect", () -> c.song.isCollected);
        Activity profile = go("/user?id=3");
        see(profile, "Tao");
        click(profile.getWindow().getDecorView(), R.id.collect_tab);
        see(startIntent(shadowOf(profile).getNextStartedActivity()), "Paper Boat");
    }

    // 38
    @Test
    public void praiseTogglesCountAndRequest() {
        loginAs(2, "Mei");
        ShowFeedView c = homeCard("Iron Road");
        click(c, R.id.praise_btn);
        // One like shows "1". Undoing it brings back the praise label rather than "0".
        assertEquals("1", text(c, R.id.praise_num));
        assertTrue(c.findViewById(R.id.praise_bg).isSelected());
        waitUntil("the like", () -> c.song.isLiked);
        click(c, R.id.praise_btn);
        assertEquals(app().getString(R.string.praise), text(c, R.id.praise_num));
        assertFalse(c.findViewById(R.id.praise_bg).isSelected());
        waitUntil("the unlike", () -> !c.song.isLiked);
    }

    @Test
    public void guestIsSentToLoginAndDoubleTapLikesOnlyWhenLoggedIn() {
        ShowFeedView guestCard = homeCard("Loud and fast.");
        click(guestCard, R.id.praise_btn);
        // A guest's like opens login instead of liking.
        Intent login = shadowOf((Activity) guestCard.getContext()).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity_"));
        // Two quick clicks on the cover make a double tap, which likes only when a user is logged
        // in.
        click(guestCard, R.id.album_cover);
        click(guestCard, R.id.album_cover);
        assertFalse(guestCard.findViewById(R.id.praise_bg).isSelected());
        loginAs(1, "Lin");
        ShowFeedView c = homeCard("So calm.");
        click(c, R.id.album_cover);
        click(c, R.id.album_cover);
        assertTrue(c.findViewById(R.id.praise_bg).isSelected());
        waitUntil("the like", () -> c.song.isLiked);
    }

    // 39
    @Test
    public void ownSongDeletedFromFeedAndProfile() {
        loginAs(3, "Tao");
        ShowFeedView c = homeCard("On the way home.");
        Activity home = (Activity) c.getContext();
        click(c, R.id.more_btn);
        View action = popup().getContentView().findViewById(R.id.action);
        // The popup action depends on ownership: "delete" for one's own song and "report" for
        // another user's song.
        assertEquals(app().getString(R.string.delete), text(action.getRootView(), R.id.action));
        action.performClick();
        // The popup closes before the confirm dialog appears.
        assertFalse(popup().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_positive);
        waitUntil("the card to go", () -> card(home, "On the way home.") == null);
        Activity profile = go("/user?id=3");
        see(profile, "Iron Road");
        // The profile still lists the user's other song but no longer the deleted one.
        assertFalse(screen(profile).contains("Night Bus"));
    }

    @Test
    public void othersSongIsReported() {
        loginAs(3, "Tao");
        ShowFeedView c = homeCard("The first song I learned.");
        click(c, R.id.more_btn);
        View action = popup().getContentView().findViewById(R.id.action);
        assertEquals(app().getString(R.string.report), text(action.getRootView(), R.id.action));
        action.performClick();
        // The backend records reports as "<reporter uid> reported <song id>".
        waitUntil("the report", () -> Sent.reports(server).contains("3 reported 4"));
    }

    // 40
    @Test
    public void songNameTipShowsOnceAnInstall() {
        EnjoyApplication.songNameTipShown = false;
        homeCard("Loud and fast.");
        PopupWindow tip = popup();
        assertTrue(tip != null && tip.isShowing());
        // Resetting the static flag alone does not bring the tip back: the second load leaves the
        // same popup as the newest one, so no new tip opened.
        EnjoyApplication.songNameTipShown = false;
        homeCard("Loud and fast.");
        assertEquals(tip, popup());
    }

    // 73
    @Test
    public void feedSongSharedToWechatAndWeibo() {
        loginAs(3, "Tao");
        // A stored Weibo token lets the Weibo share post a status without asking the user to log
        // in.
        SpUtils.putString(app(), "weibo_access_token", "seed-token-3");
        ShowFeedView c = homeCard("So calm.");
        click(c, R.id.more_btn);
        click(popup().getContentView(), R.id.share_wechat);
        assertFalse(popup().isShowing());
        assertTrue(wechatShares().contains("title=Paper Boat - Mu"));
        // The shared link comes from the song's own WeChat share info.
        assertTrue(wechatShares().contains("url=" + c.song.wechatShareInfo.shareUrl));
        click(c, R.id.more_btn);
        click(popup().getContentView(), R.id.share_weibo);
        waitUntil("the Weibo status", () -> Sent.statuses(server).contains("Paper Boat - Mu"));
    }

    // 74
    @Test
    public void fullSongAndPlayScreenShare() {
        Activity a = go("/big_song?id=2");
        waitUntil("the song", () -> screen(a).contains("City Rain"));
        click(a.getWindow().getDecorView(), R.id.share);
        click(popup().getContentView(), R.id.share_wechat_moment);
        // In WeChat's API, scene 1 is the moments timeline and scene 0 a chat; the moment and chat
        // buttons map to these.
        assertTrue(wechatShares().contains("scene=1 title=City Rain"));
        click(a.getWindow().getDecorView(), R.id.play_btn);
        PlayActivity play = (PlayActivity) go("/play");
        // The play screen loads its current song asynchronously, so the share must wait for it.
        waitUntil("the playing song", () -> PlayActivity.getCurrentSong(play) != null);
        click(play.getWindow().getDecorView(), R.id.song_share);
        click(popup().getContentView(), R.id.share_wechat);
        assertTrue(wechatShares().contains("scene=0 title=City Rain"));
    }

    // 75
    @Test
    public void playlistShared() {
        Activity a = go("/playlist?id=2");
        waitUntil("the playlist", () -> screen(a).contains("On the road"));
        click(a.getWindow().getDecorView(), R.id.share);
        click(popup().getContentView(), R.id.share_wechat);
        assertTrue(wechatShares().contains("title=On the road"));
    }

    // 76
    @Test
    public void publishedSongSharedToBothChannels() {
        loginAs(1, "Lin");
        SpUtils.putString(app(), "weibo_access_token", "seed-token-1");
        Activity home = go("/home");
        PubSongSucEvent event = new PubSongSucEvent();
        // With both flags set and a share info per channel, one post must reach Weibo and WeChat
        // moments together.
        event.hasShared = true;
        event.hasPublished = true;
        event.songShareInfo = info(ShareInfo.ShareChannel.weibo, "New song on Weibo");
        event.otherShareInfo = info(ShareInfo.ShareChannel.wechat_moment, "New song on moments");
        EventBus.getDefault().post(event);
        waitUntil("both shares", () -> wechatShares().contains("title=New song on moments")
                && Sent.statuses(server).contains("New song on Weibo"));
    }

    /**
     * Builds a minimal share info: a channel, a title, and a song route on HOST as the link.
     */
    static ShareInfo info(ShareInfo.ShareChannel channel, String title) {
        ShareInfo info = new ShareInfo();
        info.shareChannel = channel;
        info.shareTitle = title;
        info.shareUrl = HOST + "/user_song?id=1";
        return info;
    }
}
