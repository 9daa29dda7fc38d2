/*
 * Click listener that asks the publish search fragment to go back whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchBackListener implements View.OnClickListener {
    /**
     * The fragment it calls, fixed at construction.
     */
    final PublishSearchSongFragment_ fragment;

    public PublishSearchBackListener(PublishSearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any click calls goBack. The clicked view is not used.
        fragment.goBack();
    }
}
