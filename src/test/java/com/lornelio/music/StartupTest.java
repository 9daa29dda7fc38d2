/*
 * Robolectric tests of what the app does as a whole from a cold start: its guest state, the music
 * service and the crash-report folder, the welcome and main screens and their tabs, screens opened
 * through the app's URI router, the release check and its update dialog, crash reports written for
 * caught errors, and page tracking in the log. Most checks poll with waitUntil instead of
 * asserting at once, because the service start, feed loading, the download and report writing
 * finish after the call that triggers them. Release data is scripted on the server before the
 * screen that asks for it is routed.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.AboutEnjoyActivity_;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PublishActivity_;
import com.lornelio.music.activities.WelcomeActivity_;
import com.lornelio.music.core.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.PushConstants;
import unnamed.UriRouter;

/** Start-up and what runs app-wide. */
public class StartupTest extends AppTest {
    /**
     * Prefix of every URI the tests route; the path after it (/home, /notice) decides which tab
     * the main screen opens on.
     */
    private static final String HOST = "http://www.app-host.example";

    /** Starts the screen the app's router resolves for the URI (as the push notification does). */
    static Activity route(String uri) {
        // The router's intent is started unchanged, so the screen and its tab come from the app's
        // own routing and not from the test.
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(uri)));
    }

    private static File reportDir() {
        // Same folder that ExceptionLogger.start creates under the app's files dir, so its
        // existence shows that the report kit has started.
        return new File(app().getFilesDir(), "crash-reports");
    }

    @Test
    public void coldStartIsGuestStartsTheMusicServiceAndCrashReporting() {
        assertNotNull(EnjoyApplication.getInstance());
        assertTrue(EnjoyApplication.isGuest);
        // peekNextStartedService reads Robolectric's record of started services without removing
        // the entry, so the poll can repeat until the service appears.
        waitUntil("the music service started", () -> {
            Intent started = shadowOf(app()).peekNextStartedService();
            return started != null && MusicService.class.getName().equals(started.getComponent().getClassName());
        });
        // Before this folder exists the kit has not started, and a logged throwable would reach
        // only logcat.
        waitUntil("crash reporting set up", () -> reportDir().isDirectory());
    }

    @Test
    public void welcomeEntersHomeAndIgnoresBack() {
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        // Back is pressed first, so the isFinishing check after the click can only come from the
        // enter button.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
        welcome.findViewById(R.id.enter).performClick();
        assertTrue(startNext() instanceof MainActivity_);
        // Back on home does not return to the welcome page.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theTabsShowFeedDiscoverNoticesAndProfileAndPlusPublishes() {
        // Logs in as user 1 before routing, so the screen is built for a signed-in user rather
        // than a guest.
        loginAs(1, "Lin");
        Activity main = route(HOST + "/home");
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        // Night Bus is a song in the hot feed; its text in the view tree shows that the feed has
        // loaded.
        waitUntil("the hot feed", () -> texts(main.getWindow().getDecorView()).contains("Night Bus"));
        // tabs and shown are parallel arrays: tab i must show shown[i], e.g. the notice tab must
        // show "liked your song".
        int[] tabs = {R.id.tab_discover, R.id.tab_notice, R.id.tab_profile};
        String[] shown = {"Quiet mornings", "liked your song", "Singer and songwriter."};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a local that is effectively final, so the lambda below can capture it;
            // it could not capture i, which changes.
            String text = shown[i];
            main.findViewById(tabs[i]).performClick();
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertFalse(main.findViewById(R.id.tab_home).isSelected());
            waitUntil(text, () -> texts(main.getWindow().getDecorView()).contains(text));
        }
        // Tapping the tab shown again refreshes it in place.
        main.findViewById(R.id.tab_profile).performClick();
        assertTrue(main.findViewById(R.id.tab_profile).isSelected());
        // Publish does not switch the selection like the other tabs: it opens a separate screen.
        main.findViewById(R.id.tab_publish).performClick();
        assertTrue(startNext() instanceof PublishActivity_);
    }

    @Test
    public void theNoticeRouteOpensMainOnTheNoticeTab() {
        Activity main = route(HOST + "/notice");
        assertTrue(main.findViewById(R.id.tab_notice).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void aNewReleaseIsOfferedDownloadedAndNotInstalledUnsigned() throws Exception {
        // Plain bytes rather than a real package, so the signature check must reject it; the test
        // only compares the saved bytes.
        byte[] apk = "not a signed package".getBytes("UTF-8");
        // The third argument is the forced flag: false here keeps Cancel in the dialog, while true
        // in aForcedReleaseCannotBeCancelled hides the negative button.
        server.release("v2", "Faster start.", false, apk);
        Activity main = route(HOST + "/home");
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("v2") && shown.contains("Faster start.") && shown.contains(app().getString(R.string.cancel)));
        // Confirms that the dialog follows a request to the release-check endpoint.
        assertTrue(server.lastRequest("/api/v1.0/app/checkRelease/android.ema") != null);
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Tapping download closes the dialog at once; the end of the download shows up only in the
        // saved file and the notification list.
        assertFalse(dialog.isShowing());
        File saved = new File(Environment.getExternalStorageDirectory(), "enjoy/apk/enjoy.apk");
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The whole file is compared with the served bytes, so a partly written file keeps the
        // wait going.
        waitUntil("the APK saved", () -> saved.exists() && Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
        waitUntil("the download notification gone", () -> shadowOf(notifications).getAllNotifications().isEmpty());
        // Not signed like the installed app: the installer is not opened.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(main instanceof MainActivity_);
    }

    @Test
    public void aRefusedReleaseCheckOffersNothing() {
        // The wait on refusing turning false below shows that the refusal was used up, that is,
        // the check was actually sent.
        refuseNext("/api/v1.0/app/checkRelease/android.ema");
        route(HOST + "/home");
        waitUntil("the refused check", () -> !server.refusing("/api/v1.0/app/checkRelease/android.ema"));
        PeopleTest.settle();
        // No dialog at all: a refused check offers no update.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedReleaseCannotBeCancelled() {
        // A single byte is enough, as this test never downloads.
        server.release("v3", "Must update.", true, new byte[1]);
        route(HOST + "/home");
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.dialog_negative).isShown());
        assertTrue(dialog.findViewById(R.id.dialog_positive).isShown());
        // Back on a forced update must not close the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCaughtErrorIsWrittenAsACrashReportWithTheAppKeys() throws Exception {
        // Waiting first matters: before the kit has started, logException writes only to logcat
        // and no report file would appear.
        waitUntil("crash reporting set up", () -> reportDir().isDirectory());
        // A push message whose badge is not a number: the receiver catches the error and reports it.
        app().sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE)
                .putExtra(PushConstants.EXTRA_CONTENT, "hi").putExtra(PushConstants.EXTRA_JSON_EXTRAS, "{\"badge\":\"many\"}"));
        // Each report holds the printed stack trace, so the exception's class name appears in the
        // text.
        waitUntil("the report", () -> reports().contains("NumberFormatException"));
        // Custom keys are written as "key: value" lines, so this shows that the app set its
        // channel under utm_source before the error.
        assertTrue(reports().contains("utm_source: " + app().getString(R.string.app_channel)));
    }

    private static String reports() throws Exception {
        StringBuilder all = new StringBuilder();
        // listFiles gives null when the folder is missing; both callers wait for the folder first.
        // The file order is unspecified, so only contained text is tested.
        for (File file : reportDir().listFiles()) {
            all.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        return all.toString();
    }

    @Test
    public void eachScreenIsTrackedFromResumeToPause() {
        Intent about = new Intent(app(), AboutEnjoyActivity_.class);
        // Create through destroy must give exactly one PageTracker line, and its message starts
        // with the generated subclass's name.
        Robolectric.buildActivity(AboutEnjoyActivity_.class, about).setup().pause().stop().destroy();
        assertEquals(1, ShadowLog.getLogsForTag("PageTracker").size());
        assertTrue(ShadowLog.getLogsForTag("PageTracker").get(0).msg.startsWith("AboutEnjoyActivity_ shown"));
    }
}
