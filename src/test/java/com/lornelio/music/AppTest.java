/*
 * Provides the shared harness for the Robolectric app tests: one BackendServer per test class, a
 * logged-out start for every test, and helpers that pump the main looper, start activities and
 * read the view tree. loggedOut runs before each test and starts the server only when the static
 * field is null, so a class's first test starts it and stopServer tears it down after the last.
 * waitUntil is the pump every asynchronous step relies on, because network callbacks reach the app
 * only while it idles the main looper. Activities are started by loading the class named in an
 * Intent's component and building it with Robolectric.
 */
package com.lornelio.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.core.MusicService;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.BackendServer;
import unnamed.LoginSession;
import unnamed.UriRouter;
import unnamed.UserProfile;

/**
 * Base of the tests: the app under Robolectric against the backend stand-in, started in-process
 * on the port of the app's api_endpoint setting, fresh (with its seed) for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so all tests of one class and all subclass helpers share one server; it is null
     * between classes, which is what tells loggedOut to start a fresh one.
     */
    static BackendServer server;

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Nulling after stopping makes the next class's first loggedOut start a new server, so
        // each class begins from the seed data and sees nothing an earlier class changed.
        server = null;
    }

    @Before
    public void loggedOut() {
        if (server == null) {
            // The port is read from the app's own api_endpoint string, so the app's requests reach
            // this server without changing its configuration; an endpoint on port 8080 starts the
            // server on 8080.
            server = BackendServer.start(Uri.parse(app().getString(R.string.api_endpoint)).getPort());
        }
        // The login and the router's pending URI are static or stored app state that outlives a
        // test, so both are cleared before every test.
        LoginSession.clearLogin(app());
        UriRouter.pendingUri = null;
        // The host's part: Android reports the app's task, with the home screen on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity_.class);
        task.numActivities = 1;
        // setTasks replaces the shadow's whole list, so every test begins with exactly this one
        // task whatever an earlier test set.
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Android creates the bound music service and hands its binder over; media plays a minute.
        MusicService service = Robolectric.setupService(MusicService.class);
        // After this, any bindService call for MusicService connects to this one instance, so the
        // test and the app's activities share the same service object.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MusicService.class), service.onBind(new Intent()));
        // Every data source reports a duration of 60000 ms and a preparation delay of 0, so
        // playback can be prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    protected static EnjoyApplication app() {
        return EnjoyApplication.getInstance();
    }

    /** Logs in as the stand-in's seeded user with this uid, as LoginCallback does after a login. */
    protected static void loginAs(long uid, String name) {
        UserProfile user = new UserProfile();
        user.id = uid;
        user.name = name;
        LoginSession.saveLogin(app(), user);
    }

    /** Runs the main looper (and so the Retrofit callbacks) until the condition holds, at most 20 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        // The deadline uses wall-clock time because idleFor advances only the looper's simulated
        // clock; each pass sleeps at least 10 ms, so there are at most about 2000 passes.
        long end = System.currentTimeMillis() + 20000;
        try {
            // Boolean.TRUE.equals treats a null result as false, so a condition returning null
            // keeps the wait going instead of throwing.
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                // idleFor runs queued main-looper work and moves the looper clock 20 ms on, which
                // also fires delayed posts such as timers; the real sleep gives the server and
                // background threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Has the backend stand-in refuse the next request to this API path: an error code, no data. */
    protected static void refuseNext(String path) {
        server.refuseNext(path, 5000);
    }

    /** Runs the app until the refused request (see refuseNext) has come, then until the list's spinner is off. */
    protected static void waitForSpinnerAfterRefusal(String path, Callable<View> list) {
        // Two waits in order: first until the server has used up the refusal for this path, which
        // proves the request was sent, then until the spinner stops; checking the spinner alone
        // could pass before any request was made.
        waitUntil("the refused request", () -> !server.refusing(path));
        // The list is looked up on every check because the fragment holding it may not exist yet
        // when the wait starts.
        waitUntil("the spinner to stop", () -> !((SwipeRefreshLayout) list.call()).isRefreshing());
    }

    /** Pulls the list down as a finger does, far enough for it to refresh. */
    protected static void pull(View list) {
        // All events share down time t and get eventTime t plus the y reached: the finger goes
        // down at y 10, makes 27 moves in 30 px steps from 30 to 810, and lifts at 810, an 800 px
        // drag down the view's horizontal middle.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 820, MotionEvent.ACTION_UP, x, 810, 0));
    }

    /** Starts the activity that the app's router resolves the URI to (the login screen for a guest on a login route). */
    protected static Activity open(String uri) {
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(uri)));
    }

    /** Starts the activity that the app last asked Android to start. */
    protected static Activity startNext() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is consumed once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return startIntent(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity startIntent(Intent intent) {
        try {
            // The class comes from the Intent's explicit component; a name that cannot be loaded
            // becomes an AssertionError, so the test fails instead of erroring.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The Intent is passed so its extras reach the activity, and setup takes it through
            // create, start, resume and visible before it is returned.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is pruned together with its whole subtree, so text inside a
        // GONE or INVISIBLE container is never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no blank line; the walk is depth-first with a parent before its
        // children, so texts come out in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
