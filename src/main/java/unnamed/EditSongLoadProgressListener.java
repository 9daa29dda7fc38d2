/*
 * Adapts SoundFile's progress callback to a static check on EditSongFragment, binding the fragment
 * at creation through the factory, since the constructor is private.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * Forwards SoundFile load progress, given as a fraction, to the fragment and returns the
 * fragment's answer unchanged.
 */
public final class EditSongLoadProgressListener implements SoundFile.ProgressListener {

    private final EditSongFragment fragment;

    private EditSongLoadProgressListener(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public static SoundFile.ProgressListener newLoadProgressListener(EditSongFragment fragment) {
        return new EditSongLoadProgressListener(fragment);
    }

    @Override
    public boolean onProgress(double fractionLoaded) {
        // The fraction reported by SoundFile goes through untouched, with no rounding or range
        // check here.
        return EditSongFragment.checkLoadProgress(fragment, fractionLoaded);
    }
}
