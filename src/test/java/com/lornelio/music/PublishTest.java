/*
 * Drives the publish flow through Robolectric: search by keyword, pick a found song, trim it on
 * the waveform, choose a cover, then publish. Helpers find views, type searches, send fake touch
 * drags, write a cached WAV and read back the newest post from the test server. trimScreen is the
 * shared entry point for every trim or publish test, because it blocks until the waveform, the
 * media player and the start-time label are all ready.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.muawc.R;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PublishActivity_;
import com.lornelio.music.fragments.EditSongFragment;
import com.lornelio.music.views.PhotoGalleryItemView;
import com.lornelio.music.views.RemoteDraweeView;
import com.lornelio.music.views.SearchSongView;
import com.lornelio.music.views.WaveformView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import unnamed.SongCache;
import unnamed.SpUtils;
import unnamed.UriRouter;

/** Publishing a song (search, trim, cover, publish). */
public class PublishTest extends AppTest {
    /**
     * Base address for the router; "publish" and "home" are appended straight after it, so it
     * keeps its trailing slash.
     */
    static final String HOST = "http://www.app-host.example/";

    @Before
    public void freshBus() throws Exception {
        // Runs LoginTest's freshBus before every test, so both classes start each test from the
        // same setup.
        new LoginTest().freshBus();
    }

    /**
     * Depth-first search that returns the first view of the given type whose own visibility is
     * VISIBLE, visiting children in index order, or null if there is none. Only the match's own
     * visibility is checked, so a visible view inside a hidden parent still counts, and a hidden
     * match is skipped while its children are still searched.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void search(Activity publish, String text) {
        EditText input = publish.findViewById(R.id.search_input);
        input.setText(text);
        // Sends the search action the soft keyboard would send, so the screen's editor-action
        // handling runs.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Logged in, the publish screen with "City Rain" picked and its waveform loaded. */
    static EditSongFragment trimScreen(Activity publish) {
        // The search test checks that "rain" finds City Rain and not Iron Road, so the first
        // visible SearchSongView here is taken to be that song.
        search(publish, "rain");
        waitUntil("the found song", () -> find(publish.getWindow().getDecorView(), SearchSongView.class) != null);
        find(publish.getWindow().getDecorView(), SearchSongView.class).performClick();
        waitUntil("the trim screen", () -> publish.findViewById(R.id.wave_form) != null);
        EditSongFragment edit = (EditSongFragment) ((PublishActivity_) publish).getSupportFragmentManager().findFragmentById(R.id.fragment);
        WaveformView wave = publish.findViewById(R.id.wave_form);
        // The start label must already read "00:" when this returns, so callers can parse its
        // seconds straight away.
        waitUntil("the waveform", () -> wave.isReady() && edit.mediaPlayer != null && startTime(publish).startsWith("00:"));
        return edit;
    }

    static String startTime(Activity publish) {
        return ((TextView) publish.findViewById(R.id.start_time)).getText().toString();
    }

    /**
     * Sends one single-pointer event at (x, 50) whose event time is a fresh uptime plus at, so
     * successive calls step forward by the offsets given; obtain takes the event from a pool, so
     * it is recycled after use.
     */
    static void touch(View view, int action, float x, long at) {
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down + at, action, x, 50, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Returns data.songs[0] from user uid's public list on the local server; an empty list makes
     * JsonArray.get throw IndexOutOfBoundsException.
     */
    static JsonObject newestPostOf(long uid) throws Exception {
        URL url = new URL("http://localhost:" + server.port() + "/api/v1.0/userSong/publicList.ema?visit_uid=" + uid);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("songs").get(0).getAsJsonObject();
        }
    }

    @Test
    public void guestIsAskedToLoginThenPublishStartsAtSearchAndStopsMusic() {
        // Set before opening; the last wait passes only once the app clears this flag again.
        EnjoyApplication.recording = true;
        Activity login = open(HOST + "publish");
        assertTrue(login instanceof LoginActivity_);
        login.findViewById(R.id.qq_btn).performClick();
        // The QQ button completes the login, and the publish screen is then the next activity
        // started.
        waitUntil("the login", login::isFinishing);
        Activity publish = startNext();
        assertTrue(publish instanceof PublishActivity_);
        assertTrue(publish.findViewById(R.id.search_input).isShown());
        waitUntil("the service bound", () -> !EnjoyApplication.recording);
    }

    @Test
    public void searchListsMatchingSongsButNotForAnEmptyOrSameKeyword() {
        loginAs(2, "Mei");
        Activity publish = SettingsTest.go(HOST + "publish");
        SwipeRefreshLayout refresh = publish.findViewById(R.id.refresh_layout);
        // Neither an empty keyword nor a repeat of the keyword already shown may start the
        // spinner.
        search(publish, "");
        assertFalse(refresh.isRefreshing());
        search(publish, "rain");
        assertTrue(refresh.isRefreshing());
        waitUntil("the found songs", () -> !refresh.isRefreshing() && screen(publish).contains("City Rain"));
        assertFalse(screen(publish).contains("Iron Road"));
        search(publish, "rain");
        assertFalse(refresh.isRefreshing());
        find(publish.getWindow().getDecorView(), SearchSongView.class).performClick();
        waitUntil("the trim screen", () -> publish.findViewById(R.id.wave_form) != null);
        assertTrue(screen(publish).contains("City Rain"));
    }

    @Test
    public void aRefusedSearchStopsTheSpinner() {
        loginAs(2, "Mei");
        Activity publish = SettingsTest.go(HOST + "publish");
        // The server refuses the next search request, and the spinner must still stop.
        refuseNext("/api/v1.0/public/music/search.ema");
        search(publish, "rain");
        waitForSpinnerAfterRefusal("/api/v1.0/public/music/search.ema", () -> publish.findViewById(R.id.refresh_layout));
    }

    @Test
    public void dragTheWaveformPicksTheStartAndPlaysFromThere() {
        loginAs(2, "Mei");
        // Built through a controller so the test can pause, stop and destroy the activity itself.
        ActivityController<PublishActivity_> screen = Robolectric.buildActivity(PublishActivity_.class,
                UriRouter.resolveIntent(app(), Uri.parse(HOST + "publish"))).setup();
        Activity publish = screen.get();
        EditSongFragment edit = trimScreen(publish);
        WaveformView wave = publish.findViewById(R.id.wave_form);
        View touch = publish.findViewById(R.id.touch_view);
        // Pixel width of 15.5 seconds at the current zoom. If the start is at 30 s, dragging left
        // by this width moves it to 45.5 s, which the label shows as 00:45.
        int px = wave.secondsToZoomedPixels(45.5) - wave.secondsToZoomedPixels(30);
        touch(touch, MotionEvent.ACTION_DOWN, 600, 0);
        touch(touch, MotionEvent.ACTION_MOVE, 600 - px / 2, 1000);
        touch(touch, MotionEvent.ACTION_MOVE, 600 - px, 2000);
        touch(touch, MotionEvent.ACTION_UP, 600 - px, 3000);
        waitUntil("the new start", () -> "00:45".equals(startTime(publish)));
        assertTrue(edit.mediaPlayer.isPlaying());
        publish.findViewById(R.id.play).performClick();
        assertFalse(edit.mediaPlayer.isPlaying());
        // Leaving the screen with its song paused lets the player go.
        MediaPlayer player = edit.mediaPlayer;
        // After a full teardown, the player captured above must be in state END, that is,
        // released.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** City Rain's audio as an earlier download left it in the song cache: this many samples of silence. */
    static void cachedSilence(int samples) throws Exception {
        // Writes City Rain's cached audio under the name used in the "publish" cache; mkdirs lets
        // the write succeed even when the directory is new.
        File file = new File(SongCache.getCachePath("publish"), "2_0_60.wav");
        file.getParentFile().mkdirs();
        // A 44-byte WAV header followed by samples*2 bytes of 16-bit PCM; ByteBuffer.allocate
        // zero-fills, so every sample is silence, and RIFF needs little-endian order.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36 + data, fmt size 16, PCM 1, mono, 8000 Hz, byte rate 16000, block align 2,
        // 16 bits, data size. For example, 800 samples gives 1600 data bytes, a 1644-byte file and
        // 0.1 s of audio.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        Files.write(file.toPath(), wav.array());
    }

    @Test
    public void aSilentSongDrawsFlatAndAVeryShortOneIsDrawn() throws Exception {
        loginAs(2, "Mei");
        cachedSilence(60 * 8000);
        Activity publish = SettingsTest.go(HOST + "publish");
        trimScreen(publish);
        Canvas canvas = new Canvas();
        publish.findViewById(R.id.wave_form).draw(canvas);
        // All-zero samples mean every drawn line must be exactly horizontal.
        assertTrue(shadowOf(canvas).getLinePaintHistoryCount() > 0);
        for (int i = 0; i < shadowOf(canvas).getLinePaintHistoryCount(); i++) {
            assertEquals(shadowOf(canvas).getDrawnLine(i).startY, shadowOf(canvas).getDrawnLine(i).stopY, 0);
        }
        // a tenth of a second of audio, less than a pixel of waveform: the draw returns
        cachedSilence(800);
        Activity again = SettingsTest.go(HOST + "publish");
        trimScreen(again);
        // The draw runs on a daemon thread with a ten-second join, so a draw that never returns
        // fails the assert instead of hanging the run.
        Thread draw = new Thread(() -> again.findViewById(R.id.wave_form).draw(new Canvas()));
        draw.setDaemon(true);
        draw.start();
        draw.join(10000);
        assertFalse("the draw never returns", draw.isAlive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newCoverThenPublishWithWeiboOnGoesHomeWithThePost() throws Exception {
        // Native graphics mode makes Bitmap.compress encode real PNG bytes for the gallery and
        // crop screens.
        loginAs(2, "Mei");
        Activity home = SettingsTest.go(HOST + "home");
        Activity publish = SettingsTest.go(HOST + "publish");
        trimScreen(publish);
        // For example, "00:12" gives 12, so the published stream must end with "_12_30.wav".
        int start = Integer.parseInt(startTime(publish).substring(3));
        EditProfileTest.MediaStoreStandIn.photos = 7;
        ShadowContentResolver.registerProviderInternal("media", new EditProfileTest.MediaStoreStandIn());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 400 × 300 PNG served as the content of media image 7.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), () -> new ByteArrayInputStream(png.toByteArray()));
        publish.findViewById(R.id.btn_camera).performClick();
        Activity gallery = startNext();
        waitUntil("the photo", () -> PeopleTest.views(gallery.getWindow().getDecorView(), PhotoGalleryItemView.class).size() == 2);
        PeopleTest.views(gallery.getWindow().getDecorView(), PhotoGalleryItemView.class).get(1).findViewById(R.id.image).performClick();
        Activity crop = startNext();
        waitUntil("the photo loaded", () -> crop.findViewById(R.id.btn_rotate).isEnabled());
        crop.findViewById(R.id.right_title).performClick();
        // Confirming the crop closes both the crop screen and the gallery, which returns the test
        // to publish.
        waitUntil("the crop done", () -> crop.isFinishing() && gallery.isFinishing());
        RemoteDraweeView cover = publish.findViewById(R.id.album_cover);
        waitUntil("the uploaded cover", () -> String.valueOf(cover.getUri()).startsWith("http://www.songhub.example/media/upload/photo"));
        publish.findViewById(R.id.next).performClick();
        waitUntil("the publish form", () -> publish.findViewById(R.id.share_content_text) != null);
        ((EditText) publish.findViewById(R.id.share_content_text)).setText("love this");
        // The Weibo choice is saved as "yes" under PUB_WEIBO_SHARE, and this is checked after
        // publishing.
        publish.findViewById(R.id.weibo_btn).performClick();
        publish.findViewById(R.id.publish).performClick();
        assertEquals(View.VISIBLE, publish.findViewById(R.id.progress_wheel).getVisibility());
        waitUntil("home again", publish::isFinishing);
        assertTrue(startNext() instanceof MainActivity_);
        assertEquals("yes", SpUtils.getStringWithDefault(app(), "PUB_WEIBO_SHARE", ""));
        JsonObject post = newestPostOf(2);
        assertEquals("love this", post.get("content").getAsString());
        assertEquals("City Rain", post.get("name").getAsString());
        assertTrue(post.get("stream").getAsString().endsWith("_" + start + "_30.wav"));
        assertTrue(post.get("photo").getAsString().contains("/media/upload/photo"));
        assertFalse(home.isFinishing());
    }
}
