/*
 * ActionDialog listener that forwards to the static SettingActivity.dismissDialog with two
 * dialogs: the one captured in create and the one onAction receives, which may be the same object
 * or differ.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Passes both the dialog captured at creation and the dialog firing the action to dismissDialog.
 */
public final class SettingDialogDismissCallback implements ActionDialog.ActionListener {
    private final ActionDialog listener;

    private SettingDialogDismissCallback(ActionDialog listener) {
        this.listener = listener;
    }

    public static ActionDialog.ActionListener create(ActionDialog listener) {
        return new SettingDialogDismissCallback(listener);
    }

    @Override
    public void onAction(ActionDialog dialog) {
        // The captured dialog goes first, the firing dialog second.
        SettingActivity.dismissDialog(listener, dialog);
    }
}
