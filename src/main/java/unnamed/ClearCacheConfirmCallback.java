/*
 * Action callback made by create, which captures the setting activity, a dialog and a text, and
 * passes them on to the static onClearConfirmed when the action fires.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Hands the activity, the captured dialog, the captured text and the acting dialog to
 * onClearConfirmed, in that order.
 */
public final class ClearCacheConfirmCallback implements ActionDialog.ActionListener {
    private final SettingActivity activity;
    /**
     * An ActionDialog captured at creation; it can be a different dialog from the one onAction
     * receives.
     */
    private final ActionDialog listener;
    /**
     * Text captured at creation and passed through unchanged.
     */
    private final String text;

    private ClearCacheConfirmCallback(SettingActivity activity, ActionDialog listener, String text) {
        this.activity = activity;
        this.listener = listener;
        this.text = text;
    }

    public static ActionDialog.ActionListener create(SettingActivity activity, ActionDialog listener, String text) {
        return new ClearCacheConfirmCallback(activity, listener, text);
    }

    @Override
    public void onAction(ActionDialog dialog) {
        SettingActivity.onClearConfirmed(activity, listener, text, dialog);
    }
}
