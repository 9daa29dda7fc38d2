/*
 * Cancel listener made only through create, which captures one ConfirmDialog; on click it hands
 * that dialog to CommentListenerImpl.dismissDialog.
 */
package unnamed;

/**
 * Cancel handler for the delete-comment dialog; dismisses the dialog captured at creation.
 */
final class DismissDeleteCommentDialogListener implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;

    private DismissDeleteCommentDialogListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog) {
        return new DismissDeleteCommentDialogListener(dialog);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // The captured dialog goes first, then the dialog that reported the click.
        CommentListenerImpl.dismissDialog(dialog, confirmDialog);
    }
}
