/*
 * Drives the login screen end to end: each test reaches LoginActivity_ through a route, taps one
 * provider button, plays that provider's answer back into the app, then checks the session, the
 * stored token and the screen started next. weiboAuthorises hands the result of the screen the
 * host started for a result back to the host. wechatAnswers instead starts the entry activity
 * itself, because WeChat's reply reaches the login screen over the event bus. That is also why
 * every test begins with a fresh default EventBus: listeners registered by earlier tests' screens
 * must not receive this test's events.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.ProfileActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;
import stubserver.BackendServer;
import unnamed.LoginSession;
import unnamed.SpUtils;

/** The login redirect and sign-in through Weibo, WeChat and QQ (their stand-ins). */
public class LoginTest extends AppTest {

    /** Screens of earlier tests, which Android would have ended, stop listening on the bus. */
    @Before
    public void freshBus() throws Exception {
        // Clears the library's static default instance; the next EventBus.getDefault() then builds
        // a new bus with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens the login screen as a guest does: a login-only route redirects there. */
    static LoginActivity_ loginScreen(String uri) {
        // For a login-only route with no session, the router must answer with the login screen,
        // which the assert checks before the cast.
        Activity a = open(uri);
        assertTrue(a instanceof LoginActivity_);
        return (LoginActivity_) a;
    }

    /** Waits until the login screen finished, logged in, and starts what it opened next. */
    static Activity loggedIn(LoginActivity_ login) {
        // The screen finishes only when sign-in is over, so isFinishing is the signal; the uid
        // check then rules out a screen that closed without logging in, since 0 means no session.
        waitUntil("the login", () -> login.isFinishing());
        assertTrue(LoginSession.getLoginUid() != 0);
        return startNext();
    }

    /** The host's part of Weibo's SSO: runs the authorisation screen and hands its result back. */
    static void weiboAuthorises(Activity host) {
        // The Weibo button starts the authorisation screen for a result; its intent is taken from
        // the host's shadow so it can be run as an activity.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity auth = startIntent(started.intent);
        // Copies the code and data that the auth screen set with setResult into the host's
        // onActivityResult, which is how the login screen receives the authorisation.
        shadowOf(host).receiveResult(started.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
    }

    /** WeChat answers by starting WXEntryActivity, whose result reaches the screen by the bus. */
    static void wechatAnswers() {
        // The intent is looked up on the application's shadow, not the login screen's, and must
        // target the app's wxapi entry activity.
        Intent entry = shadowOf(app()).getNextStartedActivity();
        assertTrue(entry.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        startIntent(entry);
    }

    static void installWechat() {
        // A package under WeChat's name in the shadow package manager makes the app treat WeChat
        // as installed and show its button; without it the button is GONE, as
        // wechatButtonHiddenWithoutWechat checks.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void redirectThenWeiboLoginOpensThePendingProfile() {
        // The profile route needs a login, so the router keeps it pending and redirects; after
        // login the pending profile of user 2 must open and pendingUri must be cleared.
        LoginActivity_ login = loginScreen("http://www.app-host.example/user?id=2");
        login.findViewById(R.id.weibo_btn).performClick();
        weiboAuthorises(login);
        // The spinner is already showing after the authorisation result, before the login
        // finishes.
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress_wheel).getVisibility());
        Activity next = loggedIn(login);
        assertTrue(next instanceof ProfileActivity_);
        assertEquals(2, next.getIntent().getLongExtra("id", 0));
        assertTrue(LoginSession.loadLoginName(app()).startsWith("Weibo weibotoken"));
        assertTrue(SpUtils.getStringWithDefault(app(), "weibo_access_token", "").startsWith("weibotoken"));
        assertNull(unnamed.UriRouter.pendingUri);
    }

    @Test
    public void weiboLoginAgainIsTheSameUser() {
        LoginActivity_ login = loginScreen("http://www.app-host.example/login");
        login.findViewById(R.id.weibo_btn).performClick();
        weiboAuthorises(login);
        assertTrue(loggedIn(login) instanceof MainActivity_);
        // Logging out and signing in with Weibo again must give back the same uid, not a new
        // account.
        long uid = LoginSession.getLoginUid();
        LoginSession.clearLogin(app());
        LoginActivity_ again = loginScreen("http://www.app-host.example/login");
        again.findViewById(R.id.weibo_btn).performClick();
        weiboAuthorises(again);
        loggedIn(again);
        assertEquals(uid, LoginSession.getLoginUid());
    }

    @Test
    public void wechatLoginEndsLoggedInAsTheNickname() {
        installWechat();
        LoginActivity_ login = loginScreen("http://www.app-host.example/login");
        View wechat = login.findViewById(R.id.wechat_btn);
        assertEquals(View.VISIBLE, wechat.getVisibility());
        wechat.performClick();
        wechatAnswers();
        assertTrue(loggedIn(login) instanceof MainActivity_);
        assertEquals("WeChat wxopenid-WECHAT_APP_ID_PLACEHOLDER", LoginSession.loadLoginName(app()));
    }

    @Test
    public void wechatButtonHiddenWithoutWechat() {
        LoginActivity_ login = loginScreen("http://www.app-host.example/login");
        assertEquals(View.GONE, login.findViewById(R.id.wechat_btn).getVisibility());
    }

    @Test
    public void wechatTokenFailureShowsTheFormAgain() {
        installWechat();
        LoginActivity_ login = loginScreen("http://www.app-host.example/login");
        // Stopping the backend makes the token request fail; the finally block starts a new server
        // on the same port, so later tests reach it at the same address.
        server.stop();
        try {
            login.findViewById(R.id.wechat_btn).performClick();
            wechatAnswers();
            // the code's arrival showed the spinner; the failed token request takes it away again
            waitUntil("the form again", () -> login.findViewById(R.id.progress_wheel).getVisibility() == View.GONE
                    && login.findViewById(R.id.container).getVisibility() == View.VISIBLE);
            assertEquals(0, LoginSession.getLoginUid());
        } finally {
            server = BackendServer.start(server.port());
        }
    }

    @Test
    public void qqLoginEndsLoggedInAsTheNickname() {
        LoginActivity_ login = loginScreen("http://www.app-host.example/login");
        // No provider step is run here: the QQ button alone must end in a login.
        login.findViewById(R.id.qq_btn).performClick();
        assertTrue(loggedIn(login) instanceof MainActivity_);
        assertEquals("QQ qqopenid1", LoginSession.loadLoginName(app()));
    }

    @Test
    public void closeGoesHomeAsAGuest() {
        LoginActivity_ login = loginScreen("http://www.app-host.example/user?id=2");
        // Closing drops the pending profile: the next screen is home and no uid is set.
        login.findViewById(R.id.close).performClick();
        assertTrue(login.isFinishing());
        assertTrue(startNext() instanceof MainActivity_);
        assertEquals(0, LoginSession.getLoginUid());
    }
}
