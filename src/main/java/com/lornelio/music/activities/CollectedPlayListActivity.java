/*
 * Shows a CollectedPlayListFragment_ built with no arguments in the R.id.fragment container.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.CollectedPlayListFragment_;

public class CollectedPlayListActivity extends BaseActivity {

    protected void initFragment() {
        showFragment(CollectedPlayListFragment_.builder().build(), R.id.fragment);
    }

}
