/*
 * Topic screen that, once its views exist, shows TopicDetailFragment_ for topicId in R.id.fragment
 * and binds the music service, unbinding it on destroy.
 */
package com.lornelio.music.activities;

import com.lornelio.muawc.R;
import com.lornelio.music.fragments.TopicDetailFragment_;

public class TopicActivity extends BaseActivity {

    protected long topicId;

    protected void onViewsReady() {
        showFragment(TopicDetailFragment_.builder().topicId(topicId).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
