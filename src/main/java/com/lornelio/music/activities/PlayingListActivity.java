package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.PlayingListFragment;
import com.lornelio.music.fragments.PlayingListFragment_;

import unnamed.PlayingListLoadCallback;

public class PlayingListActivity extends BaseActivity {
    protected void initFragment() {
        PlayingListFragment fragment = PlayingListFragment_.builder().build();
        showFragment(fragment, R.id.fragment);
        // The callback holds the fragment so load results reach the list.
        serviceListener = new PlayingListLoadCallback(this, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding is paired with resume and pause, so it is redone each time the screen returns.
        bindMusicService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindMusicService();
    }
}
