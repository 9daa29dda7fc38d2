/*
 * Puts a newly built song-search fragment, with no arguments, into the shared container each time
 * loadSearchFragment runs.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.SearchSongFragment_;

public class SearchSongActivity
    extends BaseActivity
{

    protected void loadSearchFragment() {
        Fragment searchFragment = SearchSongFragment_.builder().build();
        showFragment(searchFragment, R.id.fragment);
    }

}
