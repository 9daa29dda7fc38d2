/*
 * Connects song-list rows to the music service. A row action goes through listener to
 * requestSongAction, which binds the service if needed and tries once more after 500 ms. playSongs
 * then toggles pause on the current song, jumps within the service queue, or replaces the queue
 * with this list. A playback receiver is registered only between onResume and onPause and calls
 * the static accessors to update the rows and the header.
 */
package com.lornelio.music.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.view.View;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.List;
import java.util.Random;

import unnamed.MusicPlaybackReceiver;
import unnamed.MusicPlayer;
import unnamed.IMusicService;
import unnamed.SongActionRunnable;
import unnamed.SongListCallbackAdapter;
import unnamed.SongListRefreshRunnable;
import unnamed.SongListView;
import unnamed.SongPlayTracker;
import unnamed.ThreadUtils;

/**
 * Base for the song lists. Rows play through the listener handed to the adapter, which drives the
 * activity's bound MusicService; play-state broadcasts update the rows while the page is resumed.
 */
public abstract class BaseSongListFragment extends BaseRefreshFragment {
    /**
     * Created with the fragment and holding this fragment; subclasses hand it to their adapters.
     */
    public SongPlayerListener listener = new SongListCallbackAdapter(this);

    /**
     * One instance for the fragment's whole life, so the object unregistered in onPause is the
     * same one registered in onResume.
     */
    private BroadcastReceiver playbackReceiver = new MusicPlaybackReceiver(this);

    /**
     * Given to the adapters and their rows. onSongAction plays song (null: the whole list) from
     * this list; onOpenPage runs before a row opens another page.
     */
    public interface SongPlayerListener {
        void onSongAction(Song song, MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode);

        void onOpenPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicPlayer.ACTION_LOADING);
        filter.addAction(MusicPlayer.ACTION_PLAY);
        filter.addAction(MusicPlayer.ACTION_PAUSE);
        filter.addAction(MusicPlayer.ACTION_RESUME);
        // Must stay paired with onPause's unregisterReceiver, which throws if the receiver is not
        // registered.
        getActivity().registerReceiver(playbackReceiver, filter);
        // Broadcasts sent while the page was away are not seen, so the rows are brought up to date.
        if (adapter != null) {
            // adapter is null until setupViews has built it; post makes the update run on the UI
            // thread once the refresh layout is attached.
            refreshLayout.post(SongListRefreshRunnable.create(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(playbackReceiver);
    }

    /**
     * Shows the service's current song with its play state in the rows.
     */
    public void resetPlayStatus() {
        // Returns quietly while the activity is gone or the service is not bound yet.
        IMusicService service = getMusicService();
        if (service == null) {
            return;
        }
        try {
            // getCurrentSong and isPlaying are calls into the service, hence the RemoteException
            // catch.
            Song current = service.getCurrentSong();
            // With no current song there is nothing to mark, and the rows keep their state.
            if (current != null) {
                ((SongListView) adapter).updateSongState(current,
                        service.isPlaying() ? Song.PlayStatus.play : Song.PlayStatus.pause);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private IMusicService getMusicService() {
        BaseActivity activity = (BaseActivity) activityRef.get();
        // musicService stays null until the activity has bound the service.
        return activity == null ? null : activity.musicService;
    }

    /**
     * The header's play animation follows EnjoyApplication.isPlaying.
     */
    private void refreshHeader() {
        // activityRef may no longer hold an activity once the page has outlived it.
        if (activityRef.get() == null) {
            return;
        }
        View header = activityRef.get().findViewById(R.id.header);
        // If the header is missing or is another kind of view, nothing happens.
        if (header instanceof CustomHeaderView) {
            ((CustomHeaderView) header).refreshLoading();
        }
    }

    /**
     * Before the service is bound the activity binds it and the action runs once more shortly
     * after.
     */
    private void requestSongAction(Song song, MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode) {
        // The retry is queued only while the activity is still there; otherwise the tap is
        // dropped.
        if (getMusicService() == null) {
            BaseActivity activity = (BaseActivity) activityRef.get();
            if (activity != null) {
                activity.bindMusicService();
                // A fixed 500 ms wait for the bind to finish; it does not wait for a bind
                // callback.
                ThreadUtils.postDelayed(SongActionRunnable.create(this, song, cacheMode, playMode), 500);
            }
            return;
        }
        playSongs(song, cacheMode, playMode);
    }

    /**
     * The song already loaded in the same cache mode pauses or resumes. A null cache mode plays
     * song inside the service's queue (the playing list). Otherwise this list becomes the queue,
     * starting at song, or for a null song at the first (random mode: any) song.
     */
    private void playSongs(Song song, MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode) {
        // Checked again because performSongAction reaches this method without the bind check.
        IMusicService service = getMusicService();
        if (service == null) {
            return;
        }
        try {
            Song current = service.getCurrentSong();
            // A tap on the loaded song toggles play and pause. Example: the service is on song 7
            // with cache mode value 1. A tap on song 7 with mode value 1, or with a null mode,
            // pauses or resumes. A tap on song 7 with mode value 2 falls through and reloads the
            // list in that mode.
            if (song != null && current != null && current.id == song.id
                    && (cacheMode == null || cacheMode.value == service.getCacheMode())) {
                if (service.isPlaying()) {
                    service.pause();
                } else {
                    service.play();
                }
                return;
            }
            // A null cache mode means "play from the service's queue". The song's position there
            // is found by id, and a song not in the queue plays index 0.
            if (cacheMode == null) {
                service.playAt(indexOf(service.getQueue(), song));
                return;
            }
            // The adapter must implement SongListView, or this cast throws.
            List<Song> songs = ((SongListView) adapter).getSongs();
            // An empty list leaves the service and the stored modes untouched.
            if (songs.isEmpty()) {
                return;
            }
            // Example with 10 songs: a null song in random mode starts at 0 to 9, a null song in
            // another mode starts at 0, and a given song at position 4 starts at 4.
            int start = 0;
            if (song != null) {
                start = indexOf(songs, song);
            } else if (playMode == MusicPlayer.PlayMode.random) {
                start = new Random().nextInt(songs.size());
            }
            // The chosen modes are stored on the application before the queue is sent.
            EnjoyApplication.cacheMode = cacheMode;
            EnjoyApplication.playMode = playMode;
            // Hands over the list with the start index and the int values of both modes.
            service.setQueue(songs, start, playMode.value, cacheMode.value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by id that skips null entries. A miss returns 0, so an unknown song starts
     * from the first entry.
     */
    private static int indexOf(List<Song> songs, Song song) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i) != null && songs.get(i).id == song.id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The page opened next (a profile song list, for one) shows this list.
     */
    private void trackSongs() {
        // Adapters that do not implement SongListView record nothing.
        if (adapter instanceof SongListView) {
            SongPlayTracker.track(((SongListView) adapter).getSongs());
        }
    }

    // Accessors used by the listener, the receiver and the posted runnables.
    public static void onSongAction(BaseSongListFragment fragment, Song song,
                                    MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode) {
        // Listener entry point, which goes through the bind check first.
        fragment.requestSongAction(song, cacheMode, playMode);
    }

    public static void performSongAction(BaseSongListFragment fragment, Song song,
                                         MusicPlayer.CacheMode cacheMode, MusicPlayer.PlayMode playMode) {
        // Entry point that skips the bind check and plays directly.
        fragment.playSongs(song, cacheMode, playMode);
    }

    public static void trackSongs(BaseSongListFragment fragment) {
        fragment.trackSongs();
    }

    public static void refreshHeader(BaseSongListFragment fragment) {
        fragment.refreshHeader();
    }

    public static void refreshSongList(BaseSongListFragment fragment) {
        // Despite its name, this only re-syncs the rows' play state through resetPlayStatus.
        fragment.resetPlayStatus();
    }
}
