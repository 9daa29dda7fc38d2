/*
 * Click listener whose only job is calling onViewClicked on its activity with the clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

/**
 * Passes the clicked view to the activity's shared onViewClicked handler.
 */
public class PlayHalfMinuteShareClickListener implements View.OnClickListener {
    final PlayActivity_ activity;

    public PlayHalfMinuteShareClickListener(PlayActivity_ activity) {
        this.activity = activity;
    }

    /**
     * All handling happens inside onViewClicked, and this method adds nothing of its own.
     */
    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
