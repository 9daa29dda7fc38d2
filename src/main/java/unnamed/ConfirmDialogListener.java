/*
 * Confirm-button listener for SongMenuPopup's delete dialog: a click calls popup.confirmDelete
 * with the dialog captured at creation, which dismisses that dialog and sends the delete request.
 */
package unnamed;

final class ConfirmDialogListener implements ActionDialog.ButtonClickListener {
    private final ActionDialog dialog;
    private final SongMenuPopup popup;

    private ConfirmDialogListener(SongMenuPopup popup, ActionDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    public static ActionDialog.ButtonClickListener create(SongMenuPopup popup, ActionDialog dialog) {
        return new ConfirmDialogListener(popup, dialog);
    }

    @Override
    public void onClick(ActionDialog actionDialog) {
        popup.confirmDelete(this.dialog, actionDialog);
    }
}
