/*
 * Cancel listener made only through create, which captures one ConfirmDialog; the work is left to
 * the static UpdateCheckCallback.dismissDialog.
 */
package unnamed;

/**
 * Cancel handler for the update dialog; dismisses the dialog captured at creation, not the one
 * passed to onClick.
 */
final class DismissUpdateDialogListener implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;

    private DismissUpdateDialogListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog) {
        return new DismissUpdateDialogListener(dialog);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // The captured dialog goes first, then the dialog that reported the click.
        UpdateCheckCallback.dismissDialog(dialog, confirmDialog);
    }
}
