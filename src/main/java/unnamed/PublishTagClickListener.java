package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

/**
 * Same forwarding as the photo listener: onShareClick receives the tapped view.
 */
public class PublishTagClickListener implements View.OnClickListener {
    final PublishSongFragment_ fragment;

    public PublishTagClickListener(PublishSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.onShareClick(view);
    }
}
