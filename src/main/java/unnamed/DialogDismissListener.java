/*
 * Negative-button handler for the unfollow dialog that closes the dialog it was created with,
 * through FollowUserHelper.dismissDialog.
 */
package unnamed;

final class DialogDismissListener implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;

    private DialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog) {
        return new DialogDismissListener(dialog);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        FollowUserHelper.dismissDialog(dialog, confirmDialog);
    }
}
