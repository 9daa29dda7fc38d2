/*
 * Positive-button handler for the delete-comment dialog that binds one comment to
 * CommentListenerImpl.confirmDeleteComment.
 */
package unnamed;

final class DeleteCommentListener implements ConfirmDialog.DialogButtonListener {

    private final CommentListenerImpl owner;
    private final ConfirmDialog dialog;
    private final Comment comment;

    private DeleteCommentListener(CommentListenerImpl owner, ConfirmDialog dialog, Comment comment) {
        this.owner = owner;
        this.dialog = dialog;
        this.comment = comment;
    }

    public static ConfirmDialog.DialogButtonListener create(CommentListenerImpl owner, ConfirmDialog dialog, Comment comment) {
        return new DeleteCommentListener(owner, dialog, comment);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // confirmDeleteComment closes the stored dialog and then asks the controller to delete the
        // bound comment.
        owner.confirmDeleteComment(dialog, comment, confirmDialog);
    }
}
