/*
 * Flips the current song's collected flag when a dialog action reports success; a failure leaves
 * the flag as it was.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public class CollectToggleCallback implements ActionCallbacks.DialogActionListener {
    final PlayActivity activity;

    public CollectToggleCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Toggling rather than setting means a second success undoes the first.
        PlayActivity.getCurrentSong(activity).isCollected = !PlayActivity.getCurrentSong(activity).isCollected;
    }

    @Override
    public void onFailure() {
    }
}
