/*
 * Background thread that decodes mFile into mSoundFile, reporting progress to the given listener.
 * After a successful load, and only while isLoading is set, it posts a SoundFileHideRunnable so
 * that loadSoundFile runs on the handler's thread.
 */
package unnamed;

import android.util.Log;

import com.lornelio.music.fragments.EditSongFragment;

public class SoundFileLoader extends Thread {

    final EditSongFragment fragment;
    final SoundFile.ProgressListener listener;

    public SoundFileLoader(EditSongFragment fragment, SoundFile.ProgressListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public void run() {
        try {
            Log.d(EditSongFragment.getLogTag(), "mFile.getAbsolutePath is: " + fragment.mFile.getAbsolutePath());
            fragment.mSoundFile = SoundFile.load(fragment.mFile.getAbsolutePath(), listener);
        } catch (final Exception e) {
            Log.e(EditSongFragment.getLogTag(), "Error while loading sound file", e);
            // Returning here skips the post, so a failed load never triggers loadSoundFile.
            return;
        }
        if (fragment.isLoading) {
            fragment.handler.post(SoundFileHideRunnable.newHideRunnable(this));
        }
    }

    final void hideProgress() {
        fragment.loadSoundFile();
    }
}
