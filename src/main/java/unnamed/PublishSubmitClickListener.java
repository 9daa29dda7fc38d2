/*
 * Click listener that forwards every tap to the fragment's publish method and does not examine the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSongFragment_;

public class PublishSubmitClickListener implements View.OnClickListener {
    final PublishSongFragment_ fragment;

    public PublishSubmitClickListener(PublishSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view) {
        fragment.publish();
    }
}
