package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Ignores the clicked view, and every click simply calls the activity's handleClick.
 */
public class SettingActivityClickListener2 implements View.OnClickListener {
    final SettingActivity_ activity;

    public SettingActivityClickListener2(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick();
    }
}
