/*
 * Exercises playback across screens: the home feed, the big-song page, the play screen, playlists,
 * the playing list, the notification and phone calls, all driving the music service that each
 * BaseActivity exposes as musicService. playFirstCard is the usual start: it builds home into
 * homeCtl, taps the first feed card and waits until it plays, so later steps can pause, stop or
 * restart that same home. Play state is read from three places: IMusicService calls,
 * EnjoyApplication's static fields, and the music_ broadcasts gathered by played(). The main
 * looper's clock is pushed with idleFor to make a song reach its end.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity_;
import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.activities.PlayActivity_;
import com.lornelio.music.activities.PlayingListActivity_;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.FullSongHeaderView;
import com.lornelio.music.views.ShowFeedView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.MusicPlayer;
import unnamed.IMusicService;
import unnamed.SongCache;
import unnamed.UriRouter;

/** Playing music: the feed, big-song and playing-list plays through the bound MusicService. */
public class PlayTest extends AppTest {
    /**
     * Set only by playFirstCard; tests that never call it leave it null, and home screens they
     * open through home() are separate activities.
     */
    ActivityController<MainActivity_> homeCtl;

    @Test
    public void feedCardTapPlaysHalfMinute() {
        ShowFeedView card = playFirstCard();
        // A feed tap sends a loading broadcast, then a play one, and plays in halfMinute cache
        // mode.
        assertEquals(Arrays.asList(MusicPlayer.ACTION_LOADING, MusicPlayer.ACTION_PLAY), played());
        assertEquals(MusicPlayer.CacheMode.halfMinute, EnjoyApplication.cacheMode);
        waitUntil("progress", () -> ((ProgressBar) card.findViewById(R.id.progress_bar)).getProgress() > 10);
        // The home screen's play animation runs while the song plays.
        assertTrue(animating(homeCtl.get()));
    }

    @Test
    public void bigSongPlaysWholeSongWithSongControls() throws RemoteException {
        Activity big = go(home(), "/big_song?id=5");
        waitUntil("the big song", () -> header(big) != null && texts(header(big)).contains("Paper Boat"));
        big.findViewById(R.id.play_btn).performClick();
        IMusicService service = service(big);
        waitUntil("playing", service::isPlaying);
        assertEquals(5, service.getCurrentSong().id);
        // A whole song plays with CacheMode.song, unlike the feed's halfMinute.
        assertEquals(MusicPlayer.CacheMode.song.value, service.getCacheMode());
        PlayActivity play = (PlayActivity) go(big, "/play");
        waitUntil("the song shown", () -> texts(play.getWindow().getDecorView()).contains("Paper Boat\n"));
        assertTrue(texts(play.getWindow().getDecorView()).contains("Mu\n"));
        // On a whole-song play the play-mode control shows and the half-minute collect button does
        // not, and the notification's next button is INVISIBLE.
        assertTrue(play.findViewById(R.id.play_type).isShown());
        assertFalse(play.findViewById(R.id.half_minute_collect).isShown());
        assertEquals(View.INVISIBLE, notificationView().findViewById(R.id.notification_base_next).getVisibility());
        // The ring's progress must rise more than 200 above its first reading, which shows the
        // screen keeps updating it.
        float at = PlayActivity.getCurrentSong(play).progress;
        waitUntil("the ring advancing", () -> PlayActivity.getCurrentSong(play).progress > at + 200);
    }

    /**
     * Runs with the h1600dp qualifier, a screen 1600 dp tall.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void playScreenPausesResumesAndSkips() throws RemoteException {
        playFirstCard();
        PlayActivity play = openPlay();
        // Home is paused and stopped as if covered by the play screen; its restart at the end
        // shows how it catches up with songs changed meanwhile.
        homeCtl.pause().stop();
        IMusicService service = service(play);
        assertEquals(View.VISIBLE, play.findViewById(R.id.half_minute_collect).getVisibility());
        View cover = play.findViewById(R.id.album_cover);
        // A tap on the cover toggles pause, showing pauseBtn over the cover while paused.
        tap(cover);
        waitUntil("paused, with its overlay", () -> play.pauseBtn.isShown() && !service.isPlaying());
        tap(cover);
        waitUntil("resumed", () -> service.isPlaying() && !play.pauseBtn.isShown());
        long first = service.getCurrentSong().id;
        // A drag to the right, from x 100 to 400, asks for the previous song; on the queue's first
        // song there is none, so only the toast appears. The drag from 400 to 100 then moves to
        // the next song.
        fling(play.findViewById(R.id.header), 100, 400);
        waitUntil("the first-song toast", () -> play.getString(R.string.no_prev_song).equals(ShadowToast.getTextOfLatestToast()));
        fling(play.findViewById(R.id.header), 400, 100);
        waitUntil("the next song", () -> service.isPlaying() && service.getCurrentSong().id != first);
        waitUntil("its name", () -> texts(play.getWindow().getDecorView()).contains(service.getCurrentSong().songName + "\n"));
        long now = service.getCurrentSong().id;
        play.findViewById(R.id.list).performClick();
        Activity list = startNext();
        // Six rows, the length of the queue the feed play built.
        waitUntil("the queue's rows", () -> all(list.getWindow().getDecorView(), CollectItemView.class).size() == 6);
        // Exactly one row may be drawn in the highlight colour, and it must be the current song.
        int highlight = list.getResources().getColor(R.color.home_share_tab_bg);
        int highlighted = 0;
        for (CollectItemView row : all(list.getWindow().getDecorView(), CollectItemView.class)) {
            if (((TextView) row.findViewById(R.id.song_name)).getCurrentTextColor() == highlight) {
                highlighted++;
                assertEquals(service.getCurrentSong().songName, ((TextView) row.findViewById(R.id.song_name)).getText().toString());
            }
        }
        assertEquals(1, highlighted);
        // Back on the feed, its cards follow the song that the player moved to.
        homeCtl.restart().resume();
        View feed = homeCtl.get().getWindow().getDecorView();
        // The card of the new song shows feed_play and the first song's card feed_pause.
        waitUntil("the feed marking the new song", () -> feedIcon(feed, now) == R.drawable.feed_play
                && feedIcon(feed, first) == R.drawable.feed_pause);
    }

    /** The play icon of the feed card of the song. */
    static int feedIcon(View feed, long songId) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from; a song with no
        // card on the feed gives 0.
        for (ShowFeedView card : all(feed, ShowFeedView.class)) {
            if (card.song.id == songId) {
                return shadowOf(((ImageView) card.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void closingThePlayScreenStopsItsRing() {
        playFirstCard();
        // Built by hand to keep the ActivityController, which alone can take the screen through
        // pause, stop and destroy.
        UriRouter.open(homeCtl.get(), Uri.parse("/play"));
        ActivityController<PlayActivity_> screen = Robolectric.buildActivity(PlayActivity_.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        PlayActivity play = screen.get();
        Runnable ring = PlayActivity.getProgressRunnable(play);
        // The ring's runnable is posted on the screen's handler while it shows; after destroy none
        // may be left queued.
        waitUntil("the ring ticking", () -> PlayActivity.getHandler(play).hasCallbacks(ring));
        screen.pause().stop().destroy();
        assertFalse(PlayActivity.getHandler(play).hasCallbacks(ring));
    }

    @Test
    public void playModeButtonCyclesOrderRepeatRandom() throws RemoteException {
        playFirstCard();
        PlayActivity play = openPlay();
        ImageView mode = play.findViewById(R.id.play_type);
        // From the mode the feed play leaves, each click must give repeat, random, then order,
        // with a toast, a new icon, and the same mode in the app and in the service.
        int[] toasts = {R.string.repeat_play, R.string.random_play, R.string.order_play};
        MusicPlayer.PlayMode[] modes = {MusicPlayer.PlayMode.repeat, MusicPlayer.PlayMode.random, MusicPlayer.PlayMode.order};
        for (int i = 0; i < 3; i++) {
            Object icon = shadowOf(mode.getDrawable()).getCreatedFromResId();
            mode.performClick();
            assertEquals(play.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertNotEquals(icon, shadowOf(mode.getDrawable()).getCreatedFromResId());
            assertEquals(modes[i], EnjoyApplication.playMode);
            assertEquals(modes[i].value, service(play).getPlayMode());
        }
    }

    @Test
    public void collectScreenRandomPlayOpensThePlayScreen() throws RemoteException {
        loginAs(2, "Mei");
        // Logged in as user 2, this is the user's own profile, with a collect tab.
        Activity profile = go(home(), "/user?id=2");
        waitUntil("the collect tab", () -> profile.findViewById(R.id.collect_tab) != null);
        profile.findViewById(R.id.collect_tab).performClick();
        Activity collect = startNext();
        waitUntil("Mei's collected song", () -> texts(collect.getWindow().getDecorView()).contains("Morning Light"));
        collect.findViewById(R.id.random_play).performClick();
        IMusicService service = service(collect);
        waitUntil("the play screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof PlayActivity_);
        waitUntil("playing", service::isPlaying);
        // Random play of collected songs uses random mode and whole-song caching.
        assertEquals(MusicPlayer.PlayMode.random.value, service.getPlayMode());
        assertEquals(MusicPlayer.CacheMode.song.value, service.getCacheMode());
    }

    @Test
    public void songEndFollowsPlayMode() throws RemoteException {
        Activity list = go(home(), "http://x/playlist?id=1");
        waitUntil("the playlist's songs", () -> texts(list.getWindow().getDecorView()).contains("Morning Light"));
        list.findViewById(R.id.play).performClick();
        IMusicService service = service(list);
        waitUntil("the first song", () -> service.isPlaying() && index(service) == 0);
        // The playlist's four songs make up the queue.
        assertEquals(4, service.getQueue().size());
        // Past the end of the song, so the song-end handling runs in order mode.
        songEnds();
        waitUntil("order: the second song", () -> service.isPlaying() && index(service) == 1);
        service.setPlayMode(MusicPlayer.PlayMode.repeat.value);
        // In repeat mode the index stays 1, so a replay shows only as one more play broadcast than
        // before; plays counts them first.
        int plays = Collections.frequency(played(), MusicPlayer.ACTION_PLAY);
        songEnds();
        waitUntil("repeat: the same song again", () -> service.isPlaying()
                && Collections.frequency(played(), MusicPlayer.ACTION_PLAY) > plays);
        assertEquals(1, index(service));
        service.setPlayMode(MusicPlayer.PlayMode.random.value);
        songEnds();
        // Random mode must move off the song that ended.
        waitUntil("random: another song", () -> service.isPlaying() && index(service) != 1);
        service.setPlayMode(MusicPlayer.PlayMode.order.value);
        // Jumps to the last index, 3; in order mode its end stops playback and the index stays 3
        // rather than wrapping to 0.
        service.playAt(3);
        waitUntil("the last song", () -> service.isPlaying() && index(service) == 3);
        songEnds();
        waitUntil("order: stopped after the last", () -> !service.isPlaying());
        assertEquals(3, index(service));
    }

    @Test
    public void tappingThePlayingCardPausesAndResumes() {
        ShowFeedView card = playFirstCard();
        card.findViewById(R.id.album_cover).performClick();
        waitUntil("paused", () -> card.song.playStatus == Song.PlayStatus.pause && !EnjoyApplication.isPlaying);
        card.findViewById(R.id.album_cover).performClick();
        waitUntil("resumed", () -> EnjoyApplication.isPlaying);
        // Pause and resume reuse the loaded song: one loading broadcast over the three taps.
        assertEquals(1, Collections.frequency(played(), MusicPlayer.ACTION_LOADING));
    }

    @Test
    public void playingListShowsQueueAndPlaysRow() throws RemoteException {
        playFirstCard();
        PlayActivity play = openPlay();
        play.findViewById(R.id.list).performClick();
        Activity list = startNext();
        assertTrue(list instanceof PlayingListActivity_);
        waitUntil("the queue's rows", () -> all(list.getWindow().getDecorView(), CollectItemView.class).size() == 6);
        List<CollectItemView> rows = all(list.getWindow().getDecorView(), CollectItemView.class);
        int highlight = list.getResources().getColor(R.color.home_share_tab_bg);
        // Row 0, the song playing, is highlighted and row 2 is not; tapping row 2 plays the third
        // song of the queue.
        assertEquals(highlight, ((TextView) rows.get(0).findViewById(R.id.song_name)).getCurrentTextColor());
        assertNotEquals(highlight, ((TextView) rows.get(2).findViewById(R.id.song_name)).getCurrentTextColor());
        rows.get(2).findViewById(R.id.song_list_item).performClick();
        IMusicService service = service(list);
        waitUntil("row 3 playing", () -> service.isPlaying() && service.getQueue().indexOf(service.getCurrentSong()) == 2);
        // The queue came from the feed, so the half-minute cache mode carries over.
        assertEquals(MusicPlayer.CacheMode.halfMinute.value, service.getCacheMode());
    }

    @Test
    public void notificationControlsPlayback() throws Exception {
        playFirstCard();
        IMusicService service = service(homeCtl.get());
        // The notification shows the song name and the singer on lines of their own.
        assertTrue(notificationText().contains(service.getCurrentSong().songName + "\n" + service.getCurrentSong().singer));
        // VISIBLE here for the feed's queue, unlike the INVISIBLE next button on a single big-song
        // play.
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.notification_base_next).getVisibility());
        app().sendBroadcast(new Intent("com.lornelio.music.pause"));
        waitUntil("paused", () -> !service.isPlaying());
        // Once paused, the notification's button shows the play icon.
        assertEquals(R.drawable.btn_lollipop_playback_play_light, shadowOf(((ImageView) notificationView()
                .findViewById(R.id.notification_base_play)).getDrawable()).getCreatedFromResId());
        app().sendBroadcast(new Intent("com.lornelio.music.resume"));
        waitUntil("resumed", service::isPlaying);
        long first = service.getCurrentSong().id;
        app().sendBroadcast(new Intent("com.lornelio.music.next"));
        waitUntil("the next song", () -> service.isPlaying() && service.getCurrentSong().id != first);
        // The notification's content intent opens the play screen.
        notification().contentIntent.send();
        waitUntil("the playing page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof PlayActivity_);
        // Close takes the notification away and stops playback.
        app().sendBroadcast(new Intent("com.lornelio.music.close"));
        waitUntil("closed", () -> notification() == null);
        assertFalse(service.isPlaying());
    }

    @Test
    public void phoneCallPausesAndHangingUpKeepsPaused() throws RemoteException {
        playFirstCard();
        IMusicService service = service(homeCtl.get());
        // The main looper is drained after the phone-state broadcast, before the shadow telephony
        // manager reports ringing.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager phone = app().getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitUntil("paused by the call", () -> !service.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Two seconds after hanging up, playback must still be paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.isPlaying());
    }

    @Test
    public void playedSongComesBackFromCacheWithoutNetwork() throws RemoteException {
        playFirstCard();
        IMusicService service = service(homeCtl.get());
        Song song = service.getCurrentSong();
        // The played song has a non-empty cache file and the normal cache directory holds data.
        assertTrue(new File(SongCache.getCachePath(song, Uri.parse(song.songUrl))).length() > 0);
        assertTrue(SongCache.getDirSize(SongCache.getCachePath(Song.CacheType.normal.name)) > 0);
        int port = server.port();
        server.stop();
        try {
            service.next();
            // With the backend down the next, uncached song fails, which shows as a pause
            // broadcast after the first entry; previous must then play the cached song again.
            waitUntil("the uncached song failing", () -> played().lastIndexOf(MusicPlayer.ACTION_PAUSE) > 0);
            service.previous();
            waitUntil("the cached song playing", () -> service.isPlaying());
            assertEquals(song.id, service.getCurrentSong().id);
        } finally {
            // Restarts the backend on the port it had, so later tests find it.
            server = stubserver.BackendServer.start(port);
        }
    }

    @Test
    public void playStateReachesOtherScreens() throws RemoteException {
        ShowFeedView card = playFirstCard();
        homeCtl.pause().stop();
        // The playlist screen shows the play animation for the feed's song and must stop it on the
        // pause broadcast.
        Activity list = go(homeCtl.get(), "/playlist?id=1");
        assertTrue(animating(list));
        app().sendBroadcast(new Intent("com.lornelio.music.pause"));
        waitUntil("paused", () -> !EnjoyApplication.isPlaying);
        assertFalse(animating(list));
        homeCtl.restart().resume();
        // On restart the home card catches up with the pause made while it was stopped.
        waitUntil("the card paused", () -> card.song.playStatus == Song.PlayStatus.pause && R.drawable.feed_pause
                == shadowOf(((ImageView) card.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
    }

    static int index(IMusicService service) throws RemoteException {
        // Gives -1 when the current song is not found in the queue.
        return service.getQueue().indexOf(service.getCurrentSong());
    }

    /** The song plays to its end (the media is a minute long). */
    static void songEnds() {
        // Moves the main looper's clock 61 seconds, past the end of the minute-long media, running
        // everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** Starts home, taps the first feed card and waits until its song plays. */
    ShowFeedView playFirstCard() {
        homeCtl = Robolectric.buildActivity(MainActivity_.class).setup();
        View root = homeCtl.get().getWindow().getDecorView();
        // Feed cards appear only after the feed request answers.
        waitUntil("a feed card", () -> !all(root, ShowFeedView.class).isEmpty());
        ShowFeedView card = all(root, ShowFeedView.class).get(0);
        card.findViewById(R.id.album_cover).performClick();
        waitUntil("playing", () -> card.song.playStatus == Song.PlayStatus.play);
        return card;
    }

    PlayActivity openPlay() {
        PlayActivity play = (PlayActivity) go(homeCtl.get(), "/play");
        // A current song on the screen means it has bound to the service and read the song.
        waitUntil("the play screen bound", () -> PlayActivity.getCurrentSong(play) != null);
        return play;
    }

    static Activity home() {
        // Builds a new home each call, unrelated to homeCtl.
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /** Opens the URI through the app's router from a screen, and starts what it asked for. */
    static Activity go(Activity from, String uri) {
        UriRouter.open(from, Uri.parse(uri));
        // startNext runs the intent the router started, so the result is the router's screen.
        return startNext();
    }

    static IMusicService service(Activity a) {
        // Binding is asynchronous, so musicService is null until the connection arrives.
        waitUntil("the bound service", () -> ((BaseActivity) a).musicService != null);
        return ((BaseActivity) a).musicService;
    }

    static FullSongHeaderView header(Activity a) {
        List<FullSongHeaderView> found = all(a.getWindow().getDecorView(), FullSongHeaderView.class);
        // Returns null instead of failing, so it can serve in a wait condition.
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean animating(Activity a) {
        View anim = a.findViewById(R.id.play_anim);
        // isShown is false unless the view and all its parents are visible; the view must be an
        // ImageView holding an AnimationDrawable.
        return anim.isShown() && ((AnimationDrawable) ((ImageView) anim).getDrawable()).isRunning();
    }

    static android.app.Notification notification() {
        // Null when no notification with id 1337 is posted, as after the close broadcast.
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1337);
    }

    static View notificationView() {
        // Inflates the notification's RemoteViews into a throwaway parent so its views can be
        // searched.
        return notification().contentView.apply(app(), new FrameLayout(app()));
    }

    static String notificationText() {
        return texts(notificationView());
    }

    /** The play-state broadcasts sent so far, in order. */
    static List<String> played() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // Only actions with the music_ prefix count; other broadcasts are skipped.
            if (i.getAction() != null && i.getAction().startsWith("com.lornelio.music.music_")) {
                out.add(i.getAction());
            }
        }
        return out;
    }

    static void tap(View v) {
        // Down and up at x 20 with no move, which the screens read as a tap.
        fling(v, 20, 20);
    }

    /** A touch from x0 to x1 across the view's touch listener, in 30 ms. */
    static void fling(View v, float x0, float x1) {
        // Calls the view's touch listener directly, so no other view sees the events.
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener l = shadowOf(v).getOnTouchListener();
        l.onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 20, 0));
        if (x0 != x1) {
            // Two moves at one and two thirds of the way, 10 ms apart; from 100 to 400 they land
            // at 200 and 300, with y fixed at 20.
            l.onTouch(v, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (2 * x0 + x1) / 3, 20, 0));
            l.onTouch(v, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + 2 * x1) / 3, 20, 0));
        }
        l.onTouch(v, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, 20, 0));
    }

    /**
     * Unlike PeopleTest.views, hidden views count too, in depth-first layout order.
     */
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
