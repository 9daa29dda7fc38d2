/*
 * Hosts the add-friends flow in one fragment container. initViews shows the add-friends fragment,
 * and showSearch replaces it with the search fragment on the back stack, so Back returns to the
 * list.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.AddFriendsFragment_;
import com.lornelio.music.fragments.SearchFriendFragment_;

public class AddFriendsActivity extends BaseActivity {
    protected void initViews() {
        showFragment(AddFriendsFragment_.builder().build(), R.id.fragment);
    }

    public void showSearch() {
        showFragment(SearchFriendFragment_.builder().build(), R.id.fragment, true);
    }
}
