package unnamed;

/**
 * Cancel handler for the update dialog; dismisses the dialog captured at creation, not the one
 * passed to onClick.
 */
final class DismissDialogListener2 implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;

    private DismissDialogListener2(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog) {
        return new DismissDialogListener2(dialog);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        UpdateCheckCallback.dismissDialog(dialog, confirmDialog);
    }
}
