/*
 * Click listener bound to one fragment; it and the Weibo listener both call the same onShareClick,
 * so the tapped view is the only input that differs between them.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

/**
 * Same forwarding as the Weibo listener: onShareClick receives the tapped view.
 */
public class PublishWechatClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    final PublishSongFragment_ fragment;

    public PublishWechatClickListener(PublishSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.onShareClick(view);
    }
}
