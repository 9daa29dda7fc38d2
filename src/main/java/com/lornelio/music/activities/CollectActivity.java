package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.CollectFragment_;

import unnamed.UserProfile;

public class CollectActivity extends BaseActivity {

    protected UserProfile user;

    /**
     * user comes from the extras and is null if none was passed. The service bound here is
     * unbound in onDestroy.
     */
    protected void initFragment() {
        showFragment(CollectFragment_.builder().withUser(user).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }


}
