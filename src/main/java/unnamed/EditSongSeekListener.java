package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * Forwards SoundFile load progress, given as a fraction, to the fragment and returns the
 * fragment's answer unchanged.
 */
public final class EditSongSeekListener implements SoundFile.ProgressListener {

    private final EditSongFragment fragment;

    private EditSongSeekListener(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public static SoundFile.ProgressListener newSeekListener(EditSongFragment fragment) {
        return new EditSongSeekListener(fragment);
    }

    @Override
    public boolean onProgress(double fractionLoaded) {
        return EditSongFragment.checkLoadProgress(fragment, fractionLoaded);
    }
}
