/*
 * Each tick advances the edit preview's play position by 50 and maps it onto the marker width.
 * Once the marker is full it pauses and posts nothing further. Otherwise it schedules the
 * fragment's progress runnable after 50 ms and updates the progress text and margin.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public class EditSongProgressTicker implements Runnable {
    final EditSongFragment fragment;

    public EditSongProgressTicker(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        EditSongFragment.setPlayPosition(fragment, EditSongFragment.getPlayPosition(fragment) + 50);

        // Width grows linearly with position: a marker width of 300 and a position of 15000 give
        // 300 × 0.5 = 150.
        int width = (int) (EditSongFragment.getMarkerWidth(fragment) * (EditSongFragment.getPlayPosition(fragment) / 30000.0F));

        if (width >= EditSongFragment.getMarkerWidth(fragment)) {
            fragment.pause();
        } else {
            fragment.handler.postDelayed(EditSongFragment.getProgressRunnable(fragment), 50);

            int seconds = Math.round(EditSongFragment.getSelectedTime(fragment) + EditSongFragment.getPlayPosition(fragment) / 1000);

            EditSongFragment.updatePlayProgressText(fragment, seconds);
            EditSongFragment.updatePlayProgressMargin(fragment, width);
        }
    }
}
