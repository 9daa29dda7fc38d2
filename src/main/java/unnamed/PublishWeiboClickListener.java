/*
 * Click listener bound to one fragment; it and the WeChat listener both call the same
 * onShareClick, so the tapped view is the only input that differs between them.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

/**
 * Passes the tapped view on to onShareClick, which the WeChat listener also calls.
 */
public class PublishWeiboClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    final PublishSongFragment_ fragment;

    public PublishWeiboClickListener(PublishSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.onShareClick(view);
    }
}
