/*
 * Checks the app's handling of push messages and other system entry points. Tests send the
 * broadcasts the push SDK would send, advance the main looper so receivers run, then inspect the
 * posted notification and start the intent held in its PendingIntent to see where a tap leads.
 * Events collects event-bus posts; it is registered inside the tests that need it and unregistered
 * after every test.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.muawc.R;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PlayListDetailActivity_;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.PushConstants;
import unnamed.ShareManager;
import unnamed.SpUtils;
import unnamed.UriRouter;
import unnamed.WxLoginManager;

/** Push and system entry points. */
public class PushTest extends AppTest {
    private static final String HOST = "http://www.app-host.example";
    private static final String DEVICE_TOKEN = "/api/v1.0/user/update/deviceToken.ema";
    private final Events events = new Events();

    /**
     * Moves the main looper's clock forward by millis and runs every task that comes due,
     * including broadcast receivers.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the push SDK broadcasts for a message, then the one notification the app posted. */
    private static Notification push(String title, String extras) {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        // Clears earlier notifications, so the size check sees only the notification posted for
        // this message.
        manager.cancelAll();
        app().sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).putExtra(PushConstants.EXTRA_TITLE, title)
                .putExtra(PushConstants.EXTRA_CONTENT, "Lin shared a playlist").putExtra(PushConstants.EXTRA_JSON_EXTRAS, extras));
        idle(10);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static Intent target(Notification notification) {
        // The intent saved in the notification's PendingIntent, which is what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void theRegistrationIdIsKeptAndSentAsTheDeviceToken() {
        app().sendBroadcast(new Intent(PushConstants.ACTION_REGISTRATION).putExtra(PushConstants.EXTRA_REGISTRATION_ID, "abc"));
        idle(10);
        assertEquals("abc", SpUtils.getStringWithDefault(app(), "JPUSH_REGISTER_ID", ""));
        // A guest's home sends no token.
        Map<String, String> before = server.lastRequest(DEVICE_TOKEN);
        StartupTest.route(HOST + "/home");
        // Gives the guest's home 2.1 s of looper time before the check.
        idle(2100);
        assertSame(before, server.lastRequest(DEVICE_TOKEN));
        loginAs(1, "Lin");
        StartupTest.route(HOST + "/home");
        waitUntil("the token sent", () -> server.lastRequest(DEVICE_TOKEN) != before);
        assertEquals("abc", server.lastRequest(DEVICE_TOKEN).get("token"));
        assertEquals("1", server.lastRequest(DEVICE_TOKEN).get("uid"));
    }

    @Test
    public void aPushMessageNotifiesAndItsLinkOpensThePlaylist() {
        // With an empty title the notification shows the app name, and badge 3 from the extras
        // must go out as a badge broadcast.
        Notification notification = push("", "{\"jump_url\":\"" + HOST + "/playlist?id=1\",\"badge\":3}");
        assertEquals(app().getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Lin shared a playlist", shadowOf(notification).getContentText());
        assertNotNull(notification.vibrate);
        assertNotNull(notification.sound);
        boolean badged = false;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            badged |= "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()) && sent.getIntExtra("badge_count", 0) == 3;
        }
        assertTrue(badged);
        Activity playlist = startIntent(target(notification));
        assertTrue(playlist instanceof PlayListDetailActivity_);
        waitUntil("the playlist", () -> texts(playlist.getWindow().getDecorView()).contains("Quiet mornings"));
    }

    @Test
    public void aPushMessageWithoutALinkOrExtrasStillNotifiesAndOpensHome() {
        // Extras without jump_url, and no extras at all, both lead to MainActivity_.
        assertEquals(MainActivity_.class.getName(), target(push("Hi", "{\"badge\":1}")).getComponent().getClassName());
        Notification bare = push("Hi", null);
        assertEquals("Hi", shadowOf(bare).getContentTitle());
        assertEquals(MainActivity_.class.getName(), target(bare).getComponent().getClassName());
    }

    @Test
    public void theRingerAndThePushSettingsDecideSoundAndVibration() {
        String extras = "{\"jump_url\":\"" + HOST + "/home\"}";
        // PUSH_VOICE "no" drops the sound but keeps vibration, a vibrate ringer does the same, and
        // a silent ringer drops both without DEFAULT_SOUND adding the sound back.
        SpUtils.putString(app(), "PUSH_VOICE", "no");
        Notification quiet = push("Hi", extras);
        assertEquals("Hi", shadowOf(quiet).getContentTitle());
        assertNull(quiet.sound);
        assertNotNull(quiet.vibrate);
        SpUtils.putString(app(), "PUSH_VOICE", "yes");
        app().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Notification vibrating = push("Hi", extras);
        assertNull(vibrating.sound);
        assertNotNull(vibrating.vibrate);
        app().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Notification silent = push("Hi", extras);
        assertNull(silent.sound);
        assertNull(silent.vibrate);
        assertEquals(0, silent.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void aLoginOnlyLinkLeadsToLoginAndANoticeLinkToTheNoticeTab() {
        // A user page needs a login, so the tap opens LoginActivity_ and the link waits in
        // UriRouter.pendingUri.
        Notification profile = push("", "{\"jump_url\":\"" + HOST + "/user?id=2\"}");
        assertEquals(LoginActivity_.class.getName(), target(profile).getComponent().getClassName());
        assertEquals(HOST + "/user?id=2", String.valueOf(UriRouter.pendingUri));
        Activity main = startIntent(target(push("", "{\"jump_url\":\"" + HOST + "/notice\"}")));
        assertTrue(main instanceof MainActivity_);
        assertTrue(main.findViewById(R.id.tab_notice).isSelected());
    }

    /** Catches what the app posts on its event bus. */
    public static class Events {
        /**
         * Incremented once for each UnreadFeedEvent posted.
         */
        int unread;
        /**
         * The last WechatSucEvent, or null if none was posted.
         */
        WechatSucEvent auth;

        /**
         * EventBus 2 picks handlers by the onEvent name and the parameter type, so each method
         * receives only its own event class.
         */
        public void onEvent(UnreadFeedEvent event) {
            unread++;
        }

        public void onEvent(WechatSucEvent event) {
            auth = event;
        }
    }

    @After
    public void unregister() {
        // Runs after every test, so counts and the auth answer never carry over to the next test.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void unreadNoticesAndFollowSongsShowUntilSeen() {
        EventBus.getDefault().register(events);
        loginAs(1, "Lin");
        ActivityController<MainActivity_> home = Robolectric.buildActivity(MainActivity_.class,
                UriRouter.resolveIntent(app(), Uri.parse(HOST + "/home"))).setup();
        Activity main = home.get();
        TextView count = (TextView) main.findViewById(R.id.notice_count);
        View followTip = main.findViewById(R.id.follow_tip);
        // The first UnreadFeedEvent plus a stored timeline value show that both the counts and the
        // follow feed arrived.
        waitUntil("the follow feed and the unread counts",
                () -> events.unread == 1 && !SpUtils.getStringWithDefault(app(), "timeline", "").isEmpty());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertTrue(Integer.parseInt(count.getText().toString()) > 0);
        // Followed users' songs newer than the last seen one light the follow tab's dot.
        SpUtils.putString(app(), "timeline", "0");
        // Each pause and resume makes home request the counts again, adding one event.
        home.pause().resume();
        waitUntil("the counts asked again", () -> events.unread == 2);
        assertEquals(View.VISIBLE, followTip.getVisibility());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tapping home while the follow tab is selected refreshes that feed, which hides the dot.
        main.findViewById(R.id.tab_home).performClick();
        waitUntil("the follow feed refreshed", () -> followTip.getVisibility() == View.GONE);
        main.findViewById(R.id.tab_notice).performClick();
        waitUntil("the notices seen", () -> texts(main.getWindow().getDecorView()).contains("liked your song"));
        // Once the notices have been seen, the next count request hides the badge.
        home.pause().resume();
        waitUntil("the counts asked again", () -> events.unread == 3);
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void theWechatEntryPassesOnSignInAnswersOnlyAndCloses() {
        EventBus.getDefault().register(events);
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo share = new ShareInfo();
        share.shareChannel = ShareInfo.ShareChannel.wechat;
        share.shareUrl = HOST + "/user_song?id=1";
        share.shareTitle = "Morning Light";
        // A WeChat share answers through WXEntryActivity, which must close at once and post no
        // sign-in event.
        ShareManager.getInstance().share(login, share, null);
        Activity shareAnswer = startNext();
        assertTrue(shareAnswer instanceof WXEntryActivity);
        assertTrue(shareAnswer.isFinishing());
        assertNull(events.auth);
        // The sign-in answer comes back through the same entry, which closes and posts a code with
        // a transaction starting "wxSendAuthCode".
        new WxLoginManager(login, null);
        assertTrue(startNext().isFinishing());
        assertNotNull(events.auth.code);
        assertTrue(events.auth.transaction.startsWith("wxSendAuthCode"));
    }
}
