/*
 * After a download finishes it starts the waveform, then prepares the file if no sound file exists
 * yet, or otherwise posts an EditSongHideRunnable. Failures are ignored.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public class EditSongLoadCallback implements DownloadCallback {
    final EditSongFragment fragment;

    public EditSongLoadCallback(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        EditSongFragment.startWaveform(fragment);
        if (fragment.mSoundFile == null) {
            fragment.prepareFile();
        } else {
            fragment.handler.post(EditSongHideRunnable.newHideRunnable(this));
        }
    }

    @Override
    public void onFailure() {
    }

    /**
     * Reached through EditSongHideRunnable, so loadSoundFile runs on the handler's thread.
     */
    final void hideProgress() {
        fragment.loadSoundFile();
    }
}
