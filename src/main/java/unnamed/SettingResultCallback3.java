package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Passes both the captured dialog and the dialog firing the action to onLogoutCancelled.
 */
public final class SettingResultCallback3 implements ActionDialog.ActionListener {
    private final ActionDialog listener;

    private SettingResultCallback3(ActionDialog listener) {
        this.listener = listener;
    }

    public static ActionDialog.ActionListener create(ActionDialog listener) {
        return new SettingResultCallback3(listener);
    }

    @Override
    public void onAction(ActionDialog dialog) {
        SettingActivity.onLogoutCancelled(listener, dialog);
    }
}
