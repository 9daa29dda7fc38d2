/*
 * Holds the setting activity it was built with, so the view keeps that activity reachable while it
 * keeps this listener.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Passes the clicked view to the activity's shared onViewClicked handler.
 */
public class BindAccountItemClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; any choice based on which view was tapped is left to
     * onViewClicked.
     */
    final SettingActivity_ activity;

    public BindAccountItemClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
