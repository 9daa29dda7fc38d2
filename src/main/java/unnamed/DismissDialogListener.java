/*
 * Cancel-button listener for SongMenuPopup's delete dialog: a click dismisses the dialog captured
 * at creation through SongMenuPopup.dismissDialog, and no request is sent.
 */
package unnamed;

final class DismissDialogListener implements ActionDialog.ButtonClickListener {
    private final ActionDialog dialog;

    private DismissDialogListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public static ActionDialog.ButtonClickListener create(ActionDialog dialog) {
        return new DismissDialogListener(dialog);
    }

    @Override
    public void onClick(ActionDialog actionDialog) {
        SongMenuPopup.dismissDialog(dialog, actionDialog);
    }
}
