/*
 * Adapts a dialog action to the static SettingActivity.onLogoutConfirmed. create captures the
 * activity and a dialog in final fields, so one instance gives the same pair to every action it
 * receives.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Hands the activity, the captured dialog and the acting dialog to onLogoutConfirmed, in that
 * order.
 */
public final class LogoutConfirmCallback implements ActionDialog.ActionListener {
    private final SettingActivity activity;
    private final ActionDialog listener;

    private LogoutConfirmCallback(SettingActivity activity, ActionDialog listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static ActionDialog.ActionListener create(SettingActivity activity, ActionDialog listener) {
        return new LogoutConfirmCallback(activity, listener);
    }

    @Override
    public void onAction(ActionDialog dialog) {
        SettingActivity.onLogoutConfirmed(activity, listener, dialog);
    }
}
