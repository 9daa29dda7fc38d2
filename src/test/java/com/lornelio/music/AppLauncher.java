/*
 * Each pass waits for the current screen to settle, saves it, then takes the next activity the app
 * started. When no further start is recorded, the run ends. AppTest supplies app, startIntent and
 * texts.
 */
package com.lornelio.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Starts the app the way Android does (`mvn -B test -Dtest=AppLauncher`): the Application from the
 * manifest, then the MAIN/LAUNCHER activity, against the backend stand-in; follows the screens the app
 * opens and writes each one as a PNG and its visible texts under target/screens, then ends.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppLauncher extends AppTest {
    @Test
    public void launch() throws Exception {
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = startIntent(main);
        for (int i = 1; screen != null; i++) {
            // the screen's own timers run, and its data arrives from the backend
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Then, for three seconds of real time, the Looper keeps being idled, so results that
            // background threads post to it are run before the capture.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            save(screen, i);
            // Started intents are queued, so each pass takes the oldest one still waiting.
            Intent next = shadowOf(app()).getNextStartedActivity();
            screen = next == null ? null : startIntent(next);
        }
    }

    private static void save(Activity screen, int i) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, which is the project root under Maven.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Pass 2 on a screen class named X writes 2-X.png and 2-X.txt.
        String name = i + "-" + screen.getClass().getSimpleName();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(), texts(root).getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + name + ":\n" + texts(root));
    }
}
