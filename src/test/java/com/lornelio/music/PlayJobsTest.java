package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.ShowFeedView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MusicPlayer;
import unnamed.UriRouter;

/** C. Playing music: the feed, big-song and playlist plays through the bound MusicService. */
public class PlayJobsTest extends AppTest {
    @Test
    public void feedCardTapPlaysHalfMinute() {
        Activity home = home();
        waitUntil("a feed card", () -> !all(home.getWindow().getDecorView(), ShowFeedView.class).isEmpty());
        ShowFeedView card = all(home.getWindow().getDecorView(), ShowFeedView.class).get(0);
        card.findViewById(R.id.album_cover).performClick();
        waitUntil("playing", () -> card.song.playStatus == Song.PlayStatus.play);
        assertEquals(Arrays.asList(MusicPlayer.ACTION_LOADING, MusicPlayer.ACTION_PLAY), played());
        assertEquals(MusicPlayer.CacheMode.halfMinute, EnjoyApplication.cacheMode);
        waitUntil("progress", () -> ((ProgressBar) card.findViewById(R.id.progress_bar)).getProgress() > 10);
        View anim = home.findViewById(R.id.play_anim);
        assertTrue(anim.isShown() && ((AnimationDrawable) ((ImageView) anim).getDrawable()).isRunning());
    }

    /** The play-state broadcasts sent so far, in order. */
    static List<String> played() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (i.getAction().startsWith("com.lornelio.music.music_")) {
                out.add(i.getAction());
            }
        }
        return out;
    }

    /** The home screen, started as the splash starts it. */
    static Activity home() {
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /** Opens the URI through the app's router from a screen, and starts what it asked for. */
    static Activity go(Activity from, String uri) {
        UriRouter.open(from, Uri.parse(uri));
        return startNext();
    }

    static ShowFeedView card(Activity a, long id) {
        for (ShowFeedView v : all(a.getWindow().getDecorView(), ShowFeedView.class)) {
            if (v.song != null && v.song.id == id) {
                return v;
            }
        }
        return null;
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
