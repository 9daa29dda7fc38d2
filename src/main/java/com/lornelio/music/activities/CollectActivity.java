package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.CollectFragment_;

import unnamed.UserInfo;

public class CollectActivity extends BaseActivity {

    protected UserInfo user;

    /**
     * user comes from the extras and is null if none was passed. Events registered here are
     * unregistered in onDestroy.
     */
    protected void initFragment() {
        replaceFragment(CollectFragment_.showRefreshing().withUser(user).build(), R.id.fragment);
        registerEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }


}
