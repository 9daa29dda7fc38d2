/*
 * Owns one MusicPlayer for the app and exposes it through a single binder whose methods forward
 * straight to the player. The player reports each change to onPlayStateChanged, which records the
 * current song in EnjoyApplication, refreshes the notification unless the service was closed, and
 * rebroadcasts the action. A receiver registered in onCreate maps five control actions to player
 * calls, to close, or to opening the playing page. onDestroy undoes the registration and releases
 * the player.
 */
package com.lornelio.music.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.models.Song;

import java.util.List;

import unnamed.MusicPlayer;
import unnamed.IMusicService;
import unnamed.PlayRoute;
import unnamed.PlaybackNotifier;
import unnamed.UriRouter;

/**
 * Plays music for every screen. Screens bind it and drive it through IMusicService; it broadcasts
 * each change of play state with the song, keeps the notification up to date while there is a
 * song, and takes the pause/resume/next/close/open broadcasts of the notification's buttons and of
 * PhoneStateReceiver.
 */
public class MusicService extends Service {
    private static final String TAG = MusicService.class.getSimpleName();

    private MusicPlayer player;
    private PlaybackNotifier notifier;
    private BroadcastReceiver controlReceiver = new ControlReceiver();
    /**
     * The same binder object is returned to every client that binds.
     */
    private final IMusicService.Stub binder = new MusicBinder();
    /**
     * Set by close until the next song is loaded, so the stop it causes posts no notification.
     */
    private boolean closed;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "create service");
        player = new MusicPlayer(this);
        notifier = new PlaybackNotifier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornelio.music.pause");
        filter.addAction("com.lornelio.music.resume");
        filter.addAction("com.lornelio.music.next");
        filter.addAction("com.lornelio.music.close");
        filter.addAction("com.lornelio.music.open_playing_page");
        // Registered for the service's whole life and unregistered in onDestroy.
        registerReceiver(controlReceiver, filter);
        // Set here and cleared in onDestroy, so it tracks whether the service object exists.
        EnjoyApplication.serviceStarted = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents are ignored; START_STICKY asks the system to recreate the service after it is
        // killed, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(controlReceiver);
        player.release();
        // Removes the notification along with the service.
        stopForeground(true);
        EnjoyApplication.serviceStarted = false;
    }

    /**
     * Called by the player on every change. Play-state actions carry the song and refresh the
     * notification; the no-previous/no-next actions carry none.
     */
    public void onPlayStateChanged(String action, Song song) {
        Intent intent = new Intent(action);
        // A new load clears closed, so after close the next song brings the notification back.
        if (MusicPlayer.ACTION_LOADING.equals(action)) {
            closed = false;
        }
        // Actions with no song skip this bookkeeping but are still broadcast below.
        if (song != null) {
            // The lists mark the song the player is on, whichever screen changed it.
            EnjoyApplication.currentSongId = song.id;
            intent.putExtra("song", song);
            if (!closed) {
                EnjoyApplication.isPlayerActive = true;
                // The notification shows playing for any status but pause, and it is given the
                // queue size.
                notifier.showNotification(this, song, song.playStatus != Song.PlayStatus.pause,
                        player.getQueue().size(), true);
            }
        }
        // Broadcast for every action, with the song extra only when there is one.
        sendBroadcast(intent);
    }

    /**
     * Close stops the song and takes the notification away; the queue stays for the next play.
     */
    private void close() {
        // Must come before player.stop(), because the state change that stop reports reads closed.
        closed = true;
        player.stop();
        stopForeground(true);
        EnjoyApplication.isPlayerActive = false;
    }

    private void openPlayingPage(Context context) {
        Intent intent = UriRouter.resolveIntent(context, PlayRoute.buildUri());
        // NEW_TASK is required because the context here is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the five actions in the filter arrive here; any other action is ignored.
            switch (intent.getAction()) {
                case "com.lornelio.music.pause":
                    player.pause();
                    break;
                case "com.lornelio.music.resume":
                    player.play();
                    break;
                case "com.lornelio.music.next":
                    player.next();
                    break;
                case "com.lornelio.music.close":
                    close();
                    break;
                case "com.lornelio.music.open_playing_page":
                    openPlayingPage(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each method forwards to player with no checks of its own; calls from other processes run on
     * binder threads.
     */
    private class MusicBinder extends IMusicService.Stub {
        @Override
        public List<Song> getQueue() {
            return player.getQueue();
        }

        @Override
        public Song getCurrentSong() {
            return player.getCurrentSong();
        }

        @Override
        public void playAt(int pos) {
            player.playAt(pos);
        }

        @Override
        public void play() {
            player.play();
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void stop() {
            player.stop();
        }

        @Override
        public void next() {
            player.next();
        }

        @Override
        public void previous() {
            player.previous();
        }

        @Override
        public void setPlayMode(int mode) {
            player.setPlayMode(mode);
        }

        @Override
        public int getProgress() {
            return player.getProgress();
        }

        @Override
        public void seekTo(int progress) {
            player.seekTo(progress);
        }

        @Override
        public int getDuration() {
            return player.getDuration();
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public void setQueue(List<Song> songs, int startPos, int mode, int backup) {
            // Arguments pass to the player unchanged; startPos, mode and backup are interpreted
            // there.
            player.setQueue(songs, startPos, mode, backup);
        }

        @Override
        public int getCacheMode() {
            return player.getCacheMode();
        }

        @Override
        public int getPlayMode() {
            return player.getPlayMode();
        }
    }
}
