package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.FullSongDetailFragment_;

/**
 * Hosts the full song detail fragment for songId. bindMusicService and unbindMusicService pair across
 * setup and destroy.
 */
public class FullSongDetailActivity extends BaseActivity {

    public long songId;

    protected void initFragment() {
        showFragment(FullSongDetailFragment_.builder().songId(songId).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
