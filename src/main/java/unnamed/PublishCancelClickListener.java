/*
 * Click listener that forwards every tap to the fragment's onBackClick and does not examine the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishCancelClickListener implements View.OnClickListener {
    final PublishSongFragment_ fragment;

    public PublishCancelClickListener(PublishSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.onBackClick();
    }
}
