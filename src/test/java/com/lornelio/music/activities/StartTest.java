/*
 * Launches the splash twice on one app: the first launch must reach the welcome page, the second
 * the home screen, where the hot feed is then awaited. launch drives the splash by moving the main
 * looper's clock past its delay.
 */
package com.lornelio.music.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lornelio.music.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {
    @Test
    public void splashOpensWelcomeOnTheFirstLaunchAndHomeWithTheFeedLater() {
        assertTrue(launch() instanceof WelcomeActivity_);
        Activity home = launch();
        assertTrue(home instanceof MainActivity_);
        waitUntil("the hot feed's songs", () -> texts(home.getWindow().getDecorView()).contains("Night Bus"));
    }

    /** Starts the splash and the screen that it opens 1.5 s later, as it finishes. */
    private static Activity launch() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // Advancing the paused main looper by 1600 ms runs the splash's delayed step; with less
        // than its wait, isFinishing would still be false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        return startNext();
    }
}
