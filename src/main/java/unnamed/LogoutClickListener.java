/*
 * Links the logout control to the settings activity. Each click calls showLogoutDialog again, so
 * repeated clicks each ask for the dialog.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Ignores the clicked view, and every click simply calls the activity's showLogoutDialog.
 */
public class LogoutClickListener implements View.OnClickListener {
    final SettingActivity_ activity;

    public LogoutClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLogoutDialog();
    }
}
