/*
 * Shows a ProfileSongListFragment in the fragment container, built from the list id, owner id,
 * name and next key held in the fields, and keeps the music service bound until onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.ProfileSongListFragment;
import com.lornelio.music.fragments.ProfileSongListFragment_;

public class ProfileSongListActivity extends BaseActivity {
    protected long listId;
    protected String listName;
    protected String nextKey;
    protected long ownerId;


    protected void initFragment() {
        // All four fields are passed as they stand when this runs; any field not yet set goes in
        // as 0 or null.
        ProfileSongListFragment fragment = ProfileSongListFragment_.builder().withId(listId).withUid(ownerId)
                .withName(listName).withNextKey(nextKey).build();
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
