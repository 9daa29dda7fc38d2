package unnamed;

/**
 * Cancel handler for the delete-comment dialog; dismisses the dialog captured at creation.
 */
final class DismissDialogListener22 implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;

    private DismissDialogListener22(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog) {
        return new DismissDialogListener22(dialog);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        CommentListenerImpl.dismissDialog(dialog, confirmDialog);
    }
}
