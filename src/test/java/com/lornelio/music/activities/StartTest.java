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
    public void splashOpensHomeWithTheFeed() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        Activity home = startNext();
        assertTrue(home instanceof MainActivity_);
        waitUntil("the hot feed's songs", () -> texts(home.getWindow().getDecorView()).contains("Night Bus"));
    }
}
