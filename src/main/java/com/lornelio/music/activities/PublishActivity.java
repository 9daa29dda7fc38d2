/*
 * Drives song publishing as three fragment steps that share one container: a search step, an edit
 * step for a chosen song, and a publish step. loadInitialFragment starts at search when no song
 * was supplied and at edit otherwise. It also subscribes this activity to the default EventBus and
 * binds the music service. A SearchSongEvent moves the screen from search to edit.
 * showPublishFragment puts the publish step on the back stack.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.muawc.R;
import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.fragments.EditSongFragment_;
import com.lornelio.music.fragments.PublishSearchSongFragment_;
import com.lornelio.music.fragments.PublishSongFragment_;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.models.Song;

import de.greenrobot.event.EventBus;
import unnamed.PublishStopCallback;

public class PublishActivity
    extends BaseActivity
{

    private static final String TAG = PublishActivity.class.getSimpleName();
    protected Song song;
    protected Fragment searchFragment;
    protected Fragment editFragment;
    protected Fragment publishFragment;
    /**
     * Filled from the aid intent extra by PublishActivity_.
     */
    public long activityId;

    protected void loadInitialFragment() {
        if (song == null) {
            showSearchFragment();
        } else {
            showEditFragment(song, false);
        }
        // The isRegistered check stops a repeated call from registering twice, which the
        // greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindMusicService();
        serviceListener = new PublishStopCallback(this);
    }

    private void showSearchFragment() {
        // The search fragment is built once and reused on later calls. The edit and publish
        // fragments are rebuilt on every call.
        if (searchFragment == null) {
            searchFragment = PublishSearchSongFragment_.builder().build();
        }
        showFragment(searchFragment, R.id.fragment);
    }

    /**
     * addBackStack is passed through to showFragment. It is false when editing is the first screen
     * and true when editing follows a search.
     */
    private void showEditFragment(Song song, boolean addBackStack) {
        editFragment = EditSongFragment_.builder().setSong(song).build();
        showFragment(editFragment, R.id.fragment, addBackStack);
    }

    public void showPublishFragment(PublishSong song) {
        publishFragment = PublishSongFragment_.builder().withPublishSong(song).build();
        showFragment(publishFragment, R.id.fragment, true);
    }

    public void onEvent(SearchSongEvent event) {
        // Clears the event from EventBus's sticky store, so sticky subscribers that register later
        // are not handed the same song again.
        EventBus.getDefault().removeStickyEvent(event);
        showEditFragment(event.song, true);
    }

    @Override
    protected void onDestroy() {
        // The unregister and unbindMusicService calls pair with register and bindMusicService in
        // loadInitialFragment.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindMusicService();
    }

}
