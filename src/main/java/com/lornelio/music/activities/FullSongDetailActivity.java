package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.FullSongDetailFragment_;

/**
 * Hosts the full song detail fragment for songId. onContentReady and onContentReleased pair across
 * setup and destroy.
 */
public class FullSongDetailActivity extends BaseActivity {

    public long songId;

    protected void initFragment() {
        replaceFragment(FullSongDetailFragment_.reload().songId(songId).build(), R.id.fragment);
        onContentReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onContentReleased();
    }
}
