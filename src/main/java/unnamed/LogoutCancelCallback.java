/*
 * Adapts a dialog action to the static SettingActivity.onLogoutCancelled. The dialog given to
 * create is kept, so it reaches the handler together with the dialog that fired.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Passes both the captured dialog and the dialog firing the action to onLogoutCancelled.
 */
public final class LogoutCancelCallback implements ActionDialog.ActionListener {
    private final ActionDialog listener;

    private LogoutCancelCallback(ActionDialog listener) {
        this.listener = listener;
    }

    public static ActionDialog.ActionListener create(ActionDialog listener) {
        return new LogoutCancelCallback(listener);
    }

    @Override
    public void onAction(ActionDialog dialog) {
        SettingActivity.onLogoutCancelled(listener, dialog);
    }
}
