/*
 * Shows one relation-list fragment in the shared container and passes it the pageType, user and
 * sessionId fields. RelationListActivity_ fills these fields from intent extras before
 * loadListFragment runs. A missing extra leaves its field null or 0.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.RelationListFragment_;

import unnamed.LazyLoadFragment;
import unnamed.UserProfile;

public class RelationListActivity
    extends BaseActivity
{

    protected UserProfile user;
    protected long sessionId;
    protected LazyLoadFragment.FragmentType pageType;

    protected void loadListFragment() {
        Fragment relationListFragment = RelationListFragment_.builder().withPageType(pageType).withUser(user).withSid(sessionId).build();
        showFragment(relationListFragment, R.id.fragment);
    }

}
