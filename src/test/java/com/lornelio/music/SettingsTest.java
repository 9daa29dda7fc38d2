/*
 * Robolectric tests for the settings screen and the screens it opens: cache clearing, account
 * binding, feedback, about, the web agreement page and logout. `settings()` logs in as user 2 and
 * opens the settings route, and `cache()` writes a file of a chosen size into a `SongCache`
 * directory so the screen has a size to report. `confirmDialog()` taps the positive button of the
 * newest dialog, and `feedbackReceived()` reads by reflection what the backend recorded. Every
 * test starts from `freshBus()`, because state is shared across tests through `EventBus`,
 * `LoginSession`, the cache directories and Robolectric shadows.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.SettingActivity_;
import com.lornelio.music.activities.WebViewActivity;
import com.lornelio.music.activities.WebViewActivity_;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.RemoteDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.BackendServer;
import unnamed.LoginSession;
import unnamed.SongCache;
import unnamed.UriRouter;
import unnamed.UserProfile;

/** Settings, caches, account binding, feedback, about, web pages and logout. */
public class SettingsTest extends AppTest {
    /**
     * Ends in a slash, so route names are appended bare, as in `HOST + "setting"`.
     */
    static final String HOST = "http://www.app-host.example/";

    @Before
    public void freshBus() throws Exception {
        // Runs LoginTest's per-test setup here, because JUnit does not apply @Before methods of
        // another, unrelated test class.
        new LoginTest().freshBus();
    }

    /** Opens the URI as a screen of the app does (the app context would need a new task). */
    static Activity go(String uri) {
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(uri)));
    }

    /**
     * The `instanceof` check turns a redirect to login into a clear assertion failure instead of a
     * ClassCastException.
     */
    static SettingActivity_ settings() {
        loginAs(2, "Mei");
        Activity a = go(HOST + "setting");
        assertTrue(a instanceof SettingActivity_);
        return (SettingActivity_) a;
    }

    /**
     * Returns the text of a single view found by id, in the form `texts` builds for the whole
     * screen.
     */
    static String label(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /**
     * Writes one `song.mp3` of `mb` mebibytes into the cache directory for `type`. For example,
     * `mb` = 12 gives 12 × 1024 × 1024 = 12,582,912 bytes, which the screen shows as 12MB. The
     * `1024L` keeps the product in long, so large sizes do not overflow int.
     */
    static void cache(String type, int mb) throws Exception {
        File dir = new File(SongCache.getCachePath(type));
        dir.mkdirs();
        // setLength extends the file to its full size without writing any data, and
        // try-with-resources closes it even if that fails.
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "song.mp3"), "rw")) {
            f.setLength(mb * 1024L * 1024L);
        }
    }

    /**
     * Fails if the newest dialog is already dismissed, so a confirm can't silently land on a
     * closed dialog.
     */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> feedbackReceived() throws Exception {
        // Reaches the private `store` of `BackendServer`, then its `feedback` field; `Field.get`
        // returns the list object itself, so every call sees entries added since.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field feedback = s.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<Map<String, String>>) feedback.get(s);
    }

    @Test
    public void settingsShowTheUserAndCacheSizesThenClearOneCache() throws Exception {
        // The two caches get different sizes, so the assertions can tell which one was cleared.
        cache("normal", 12);
        cache("collect", 3);
        SettingActivity_ s = settings();
        waitUntil("name and sizes", () -> label(s, R.id.name).equals("Mei\n")
                && label(s, R.id.clear_other_backup).contains("Clear other cache (12MB)")
                && label(s, R.id.clear_collect_song).contains("Clear collected song cache (3MB)"));
        RemoteDraweeView avatar = (RemoteDraweeView) s.findViewById(R.id.avatar).findViewById(R.id.avatar_uri);
        assertTrue(String.valueOf(avatar.getUri()).endsWith("/media/img/user2.png"));
        // The profile update is posted straight on the bus, as a profile edit elsewhere would post
        // it.
        UpdateProfileEvent renamed = new UpdateProfileEvent();
        renamed.profile = new UserProfile();
        renamed.profile.name = "Mei L";
        EventBus.getDefault().post(renamed);
        // Checked without waiting, so the name label must already be updated when `post` returns.
        assertEquals("Mei L\n", label(s, R.id.name));
        s.findViewById(R.id.clear_other_backup).performClick();
        confirmDialog();
        waitUntil("the cleared size", () -> label(s, R.id.clear_other_backup).contains("(0MB)"));
        // The normal cache directory is now empty, while the collect cache keeps its 3MB.
        assertEquals(0, new File(SongCache.getCachePath("normal")).list().length);
        assertTrue(label(s, R.id.clear_collect_song).contains("(3MB)"));
    }

    @Test
    public void cancellingTheClearKeepsTheCache() throws Exception {
        cache("collect", 2);
        SettingActivity_ s = settings();
        s.findViewById(R.id.clear_collect_song).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button must close the dialog and leave the files untouched.
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // The size label still fills in asynchronously, so it is polled.
        waitUntil("the size", () -> label(s, R.id.clear_collect_song).contains("(2MB)"));
        // The single cached file is still there.
        assertEquals(1, new File(SongCache.getCachePath("collect")).list().length);
    }

    @Test
    public void bindWeiboThenUnbindIt() {
        settings().findViewById(R.id.bind_account).performClick();
        Activity bind = startNext();
        TextView weibo = bind.findViewById(R.id.bind_weibo_account);
        TextView wechat = bind.findViewById(R.id.bind_wechat_account);
        // Mei signed up with WeChat: her main account can't be unbound, so its button is hidden.
        waitUntil("the bound list", () -> wechat.getVisibility() == View.GONE);
        // "Link" marks an unbound account and "Linked" a bound one; a tap toggles between the two.
        assertEquals("Link", weibo.getText().toString());
        weibo.performClick();
        // Completes the Weibo authorisation the tap started, reusing LoginTest's helper.
        LoginTest.weiboAuthorises(bind);
        waitUntil("the bind", () -> weibo.getText().toString().equals("Linked"));
        weibo.performClick();
        waitUntil("the unbind", () -> weibo.getText().toString().equals("Link"));
    }

    @Test
    public void wechatBoundToAnotherUserIsRefused() {
        loginAs(3, "Tao");
        Activity first = go(HOST + "bindaccount");
        first.findViewById(R.id.bind_wechat_account).performClick();
        // Before WeChat counts as installed, the tap only shows a toast and does not start a bind.
        assertEquals("The chat app is not installed", ShadowToast.getTextOfLatestToast());
        LoginTest.installWechat();
        // After installation the same tap reaches WeChat, and `wechatAnswers` supplies its reply.
        first.findViewById(R.id.bind_wechat_account).performClick();
        LoginTest.wechatAnswers();
        TextView wechat = first.findViewById(R.id.bind_wechat_account);
        waitUntil("Tao's bind", () -> wechat.getText().toString().equals("Linked"));
        // Switching to user 1 while the same WeChat answer is still tied to user 3 sets up the
        // conflict.
        loginAs(1, "Lin");
        Activity second = go(HOST + "bindaccount");
        second.findViewById(R.id.bind_wechat_account).performClick();
        LoginTest.wechatAnswers();
        waitUntil("the refusal", () -> "This account is already linked to another user".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind leaves the button in its unbound state.
        assertEquals("Link", ((TextView) second.findViewById(R.id.bind_wechat_account)).getText().toString());
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() throws Exception {
        settings().findViewById(R.id.feedback).performClick();
        Activity feedback = startNext();
        View send = feedback.findViewById(R.id.right_title);
        send.performClick();
        assertFalse(feedback.isFinishing()); // an empty feedback sends nothing and stays
        ((EditText) feedback.findViewById(R.id.input_text)).setText("crash on play");
        send.performClick();
        waitUntil("the screen to close", feedback::isFinishing);
        // Exactly one entry shows that the empty attempt above reached the backend with nothing.
        assertEquals(1, feedbackReceived().size());
        Map<String, String> sent = feedbackReceived().get(0);
        assertEquals("crash on play", sent.get("content"));
        // The `os` field carries an "Android " prefix and `uid` comes from the logged-in user 2.
        assertTrue(sent.get("os").startsWith("Android "));
        assertEquals("2", sent.get("uid"));
    }

    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        settings().findViewById(R.id.about_enjoy).performClick();
        Activity about = startNext();
        // The expected version is read from the package manager, so the test follows the build's
        // version name.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertNotNull(version);
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version " + version));
    }

    @Test
    public void userAgreementPageLoadsAndCanCloseItself() throws Exception {
        settings().findViewById(R.id.user_agreement).performClick();
        Activity web = startNext();
        assertTrue(web instanceof WebViewActivity_);
        assertTrue(texts(web.getWindow().getDecorView()).contains("Terms"));
        ShadowWebView page = shadowOf(((WebViewActivity) web).webView);
        // The page title "Terms" shown above also travels in the loaded URL's query.
        assertEquals("http://www.musicshare.example/user/agreement.html?title=Terms", page.getLastLoadedUrl());
        // The logged-in uid is set as a cookie for the page's URL before loading.
        assertEquals("uid=2", CookieManager.getInstance().getCookie(page.getLastLoadedUrl()));
        // Calls `finishSelf` on the JavaScript interface registered as "nice", as the page's
        // script would. `setAccessible` lets the reflective call work even when the interface
        // class is not public.
        Object nice = page.getJavascriptInterface("nice");
        java.lang.reflect.Method finishSelf = nice.getClass().getMethod("finishSelf");
        finishSelf.setAccessible(true);
        finishSelf.invoke(nice);
        assertTrue(web.isFinishing());
    }

    @Test
    public void logoutOpensLoginInAFreshTask() {
        settings().findViewById(R.id.logout).performClick();
        confirmDialog();
        // A uid of 0 means no user is logged in.
        waitUntil("the logout", () -> LoginSession.getLoginUid() == 0);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK removes settings and the screens beneath it, so back cannot return to the
        // logged-out session.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved login name is cleared along with the session.
        assertEquals("", LoginSession.loadLoginName(app()));
    }
}
