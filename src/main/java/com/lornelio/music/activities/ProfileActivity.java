/*
 * Shows a ProfileFragment built for userId in the fragment container and keeps the music service
 * bound until onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.fragments.ProfileFragment_;

public class ProfileActivity extends BaseActivity {
    /**
     * Filled from the id extra by ProfileActivity_ before initFragment reads it.
     */
    protected long userId;

    protected void initFragment() {
        ProfileFragment fragment = ProfileFragment_.builder().withId(userId).build();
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
