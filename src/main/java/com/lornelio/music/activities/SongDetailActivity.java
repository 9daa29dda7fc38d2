package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.SongDetailFragment_;

public class SongDetailActivity
    extends BaseActivity
{

    protected long songId;

    /**
     * songId must be set before this runs. bindMusicService pairs with the unbindMusicService call in
     * onDestroy.
     */
    protected void loadDetailFragment() {
        Fragment songDetailFragment = SongDetailFragment_.builder().songId(songId).build();
        showFragment(songDetailFragment, R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }

}
