/*
 * Hands a click to the main activity, which tells the tabs apart by the view it receives; this
 * listener holds no state but that activity.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.MainActivity_;

/**
 * Forwards every click unchanged to the activity's onClick handler.
 */
public class MainNoticeTabClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    public MainNoticeTabClickListener(MainActivity_ mainActivity_) {
        this.activity = mainActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
