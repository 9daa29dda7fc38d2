/*
 * Click listener that starts the publish search fragment's search action on every click.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PublishSearchSongFragment_;

public class PublishSearchButtonListener implements View.OnClickListener {
    /**
     * Set once by the constructor, so every click targets this fragment.
     */
    final PublishSearchSongFragment_ fragment;

    public PublishSearchButtonListener(PublishSearchSongFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any click runs the search through the fragment. The view is ignored.
        fragment.onSearchAction();
    }
}
