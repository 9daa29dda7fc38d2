/*
 * Shows one song category in a fragment built from the category extra, and keeps the music service
 * bound while the activity lives, unbinding it in onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.CategoryDetailFragment_;

import unnamed.SongCategory;

public class CategoryListActivity extends BaseActivity {

    protected SongCategory category;

    protected void initViews() {

        showFragment(CategoryDetailFragment_.builder().withCategory(this.category).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
