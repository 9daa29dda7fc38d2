/*
 * Plays a queue of songs for MusicService. setQueue or playAt marks the chosen song as loading and
 * asks SongCache for its file; callbacks posted to the main looper then prepare the shared
 * MediaPlayer, which starts in onPrepared. The index, the prepared and playing flags, and each
 * Song's playStatus are the state every public call reads before it acts. When a song ends, the
 * play mode picks what follows; a failure at any step leaves the current song paused with the
 * queue kept.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lornelio.music.core.MusicService;
import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The player MusicService drives: a queue of songs, the current index and one MediaPlayer. A song
 * is first loaded into SongCache and then played from that file. Every change of state is handed
 * to the service, which broadcasts it.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final String TAG = MusicPlayer.class.getSimpleName();

    /**
     * Action names handed to MusicService.onPlayStateChanged. The two NO_ actions go with a null
     * song; the others go with the song they concern.
     */
    public static final String ACTION_PLAY = "com.lornelio.music.music_play";
    public static final String ACTION_LOADING = "com.lornelio.music.music_loading";
    public static final String ACTION_PAUSE = "com.lornelio.music.music_pause";
    public static final String ACTION_RESUME = "com.lornelio.music.music_resume";
    public static final String ACTION_NO_PREV_SONG = "com.lornelio.music.music_no_prev_song";
    public static final String ACTION_NO_NEXT_SONG = "com.lornelio.music.music_no_next_song";

    /**
     * What happens when a song ends: order plays the next one and stops after the last, repeat
     * plays the same song again, random picks any song of the queue.
     */
    public enum PlayMode {
        order(0),

        repeat(1),

        random(2);

        /**
         * The int form used across the service by setQueue, setPlayMode and getPlayMode.
         */
        public int value;

        PlayMode(int value) {
            this.value = value;
        }

        /**
         * Null for a value no mode has.
         */
        public static PlayMode fromValue(int value) {
            for (PlayMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    /**
     * halfMinute plays a feed's 30-second song, song plays a whole one.
     */
    public enum CacheMode {
        halfMinute(0),

        song(1);

        /**
         * The int form passed to setQueue and returned by getCacheMode.
         */
        public int value;

        CacheMode(int value) {
            this.value = value;
        }

        /**
         * Null for a value no mode has.
         */
        public static CacheMode fromValue(int value) {
            for (CacheMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    private final MusicService service;
    /**
     * Bound to the main looper, so the cache callbacks run prepare and onLoadFailed on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Built on the first prepare and reused for every later song; it is reset between songs and
     * set to null only by release.
     */
    private MediaPlayer mediaPlayer;
    /**
     * setQueue and getQueue copy the list, but the Song objects are shared, and their status,
     * progress and duration are written here.
     */
    private List<Song> queue = new ArrayList<>();
    /**
     * -1 until the first valid playAt; after that it is the current position, even while that song
     * is still loading.
     */
    private int index = -1;
    private PlayMode playMode = PlayMode.order;
    /**
     * Null before setQueue, or after a value no mode has.
     */
    private CacheMode cacheMode;
    /**
     * True only from onPrepared until the next resetPlayer; position, duration and seek use the
     * MediaPlayer only while it is set.
     */
    private boolean prepared;
    private boolean playing;

    public MusicPlayer(MusicService service) {
        this.service = service;
    }

    /**
     * The play mode is set before playAt, so it already applies to this queue; a startPos outside
     * the new list starts nothing.
     */
    public void setQueue(List<Song> songs, int startPos, int mode, int cacheModeValue) {
        queue = new ArrayList<>(songs);
        setPlayMode(mode);
        cacheMode = CacheMode.fromValue(cacheModeValue);
        playAt(startPos);
    }

    public List<Song> getQueue() {
        return new ArrayList<>(queue);
    }

    /**
     * The song being played, with its play status, progress and duration brought up to date.
     */
    public Song getCurrentSong() {
        if (index < 0 || index >= queue.size()) {
            return null;
        }
        Song song = queue.get(index);
        // Before preparation, the song keeps the zero progress and duration that playAt set.
        if (prepared) {
            song.progress = mediaPlayer.getCurrentPosition();
            song.duration = mediaPlayer.getDuration();
        }
        return song;
    }

    /**
     * Stops the song playing now and loads the one at pos; a position outside the queue is
     * ignored. Every other song of the queue is marked paused.
     */
    public void playAt(int pos) {
        if (pos < 0 || pos >= queue.size()) {
            return;
        }
        index = pos;
        final Song song = queue.get(pos);
        // Clearing prepared first means no reader takes position or duration from the previous
        // song's player.
        resetPlayer();
        // Afterwards at most one song is not paused: the chosen one, which becomes loading just
        // below.
        for (Song other : queue) {
            other.playStatus = Song.PlayStatus.pause;
        }
        song.progress = 0;
        song.duration = 0;
        setState(ACTION_LOADING, song, Song.PlayStatus.loading);
        final Uri uri = Uri.parse(song.songUrl);
        SongCache.loadSong(song, uri, new DownloadCallback() {
            @Override
            public void onComplete() {
                // Both callbacks carry the song rather than the index, so prepare and onLoadFailed
                // can drop a load that finished after the user moved to another song.
                handler.post(() -> prepare(song, SongCache.getCachePath(song, uri)));
            }

            @Override
            public void onFailure() {
                handler.post(() -> onLoadFailed(song));
            }
        });
    }

    /**
     * Resumes a paused song. After stop, or before the song was ever ready, it loads the current
     * song again.
     */
    public void play() {
        // Three cases: a prepared, paused song resumes where it was; an unprepared song that is
        // not loading, as after stop or a failed load, reloads from the start; a song already
        // loading is left alone.
        if (prepared) {
            if (!playing) {
                mediaPlayer.start();
                setState(ACTION_RESUME, getCurrentSong(), Song.PlayStatus.play);
            }
        } else if (getCurrentSong() != null && getCurrentSong().playStatus != Song.PlayStatus.loading) {
            playAt(index);
        }
    }

    public void pause() {
        if (prepared && playing) {
            mediaPlayer.pause();
            setState(ACTION_PAUSE, getCurrentSong(), Song.PlayStatus.pause);
        }
    }

    /**
     * Releases the song; the queue stays, so play() can start it again.
     */
    public void stop() {
        Song song = getCurrentSong();
        resetPlayer();
        if (song != null) {
            setState(ACTION_PAUSE, song, Song.PlayStatus.pause);
        }
    }

    public void next() {
        if (queue.isEmpty()) {
            return;
        }
        // Example: with 3 songs at index 2, order and repeat both report ACTION_NO_NEXT_SONG,
        // while random picks index 0 or 1.
        if (playMode == PlayMode.random) {
            playAt(randomIndex());
        } else if (index + 1 < queue.size()) {
            playAt(index + 1);
        } else {
            service.onPlayStateChanged(ACTION_NO_NEXT_SONG, null);
        }
    }

    public void previous() {
        if (queue.isEmpty()) {
            return;
        }
        // Steps back one place whatever the play mode, random included.
        if (index - 1 >= 0) {
            playAt(index - 1);
        } else {
            service.onPlayStateChanged(ACTION_NO_PREV_SONG, null);
        }
    }

    /**
     * A value no mode has keeps the mode as it is.
     */
    public void setPlayMode(int mode) {
        PlayMode playMode = PlayMode.fromValue(mode);
        if (playMode != null) {
            this.playMode = playMode;
        }
    }

    public int getPlayMode() {
        return playMode.value;
    }

    /**
     * -1 until a queue was set.
     */
    public int getCacheMode() {
        return cacheMode == null ? -1 : cacheMode.value;
    }

    public int getProgress() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int progress) {
        if (prepared) {
            mediaPlayer.seekTo(progress);
        }
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A later prepare builds a new MediaPlayer, so the player can still be used after release.
     */
    public void release() {
        resetPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs on the main thread once the song's file is in the cache. A song that is no longer the
     * current one is dropped.
     */
    private void prepare(Song song, String path) {
        if (song != getCurrentSong()) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
            // A reused MediaPlayer must be reset to its idle state before setDataSource, which
            // otherwise throws IllegalStateException.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Error while preparing " + path, e);
            onLoadFailed(song);
        }
    }

    private void onLoadFailed(Song song) {
        // A failure for a song the user already left is ignored, so it cannot pause the new one.
        if (song == getCurrentSong()) {
            resetPlayer();
            setState(ACTION_PAUSE, song, Song.PlayStatus.pause);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before setState, so getCurrentSong fills in the real duration for the listeners.
        prepared = true;
        mp.start();
        setState(ACTION_PLAY, getCurrentSong(), Song.PlayStatus.play);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // repeat reloads the same song through playAt instead of seeking to 0.
        if (playMode == PlayMode.repeat) {
            playAt(index);
        } else if (playMode == PlayMode.random) {
            playAt(randomIndex());
        } else if (index + 1 < queue.size()) {
            playAt(index + 1);
        } else {
            // After the last song in order mode, stop pauses it and keeps the queue, so play() can
            // start it again.
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "MediaPlayer error " + what + ", " + extra);
        onLoadFailed(getCurrentSong());
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    private void resetPlayer() {
        prepared = false;
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Another song than the current one while the queue has more than one.
     */
    private int randomIndex() {
        // With fewer than two songs the only choice is the current one, or 0 if none is chosen
        // yet.
        if (queue.size() < 2) {
            return index < 0 ? 0 : index;
        }
        // Example: 4 songs at index 1. nextInt(3) gives 0, 1 or 2, which map to 0, 2 or 3, so
        // index 1 is skipped and the other three are equally likely.
        int next = random.nextInt(queue.size() - 1);
        return next >= index ? next + 1 : next;
    }

    private void setState(String action, Song song, Song.PlayStatus status) {
        // playing is assigned only here and in resetPlayer, so it matches the last status sent.
        playing = status == Song.PlayStatus.play;
        song.playStatus = status;
        service.onPlayStateChanged(action, song);
    }
}
