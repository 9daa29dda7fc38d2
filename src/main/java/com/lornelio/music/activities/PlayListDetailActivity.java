/*
 * Shows a PlayListDetailFragment built for playListId in the fragment container and keeps the
 * music service bound from then until onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.fragments.PlayListDetailFragment_;

public class PlayListDetailActivity extends BaseActivity {
    /**
     * Filled from the pid extra by PlayListDetailActivity_ before initFragment reads it.
     */
    protected long playListId;

    protected void initFragment() {
        PlayListDetailFragment fragment = PlayListDetailFragment_.builder().withPid(playListId).build();
        showFragment(fragment, R.id.fragment);
        // The music service is bound here and unbound in onDestroy.
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
