/*
 * Handles delete and reply requests from comment items for a CommentController. A delete asks for
 * confirmation in a ConfirmDialog whose buttons call back into this class, and a reply sets the
 * reply target, focuses the input and shows the keyboard.
 */
package unnamed;

import com.lornelio.muawc.R;

class CommentListenerImpl implements CommentController.CommentListener {

    final CommentController owner;

    CommentListenerImpl(CommentController commentController) {
        this.owner = commentController;
    }

    @Override
    public void onCommentDeleteRequest(Comment comment) {
        // Only the comment's author or the owner of the bound song gets the dialog; anyone else's
        // request is ignored without feedback.
        if (comment.user.id == LoginSession.getLoginUid() || owner.song.user
                .id == LoginSession.getLoginUid()) {

            final ConfirmDialog dialog = new ConfirmDialog(owner.activityRef.get());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitleText(owner.activityRef.get().getString(R.string.delete_comment))
                    .setNegativeText(owner.activityRef.get().getString(R.string.cancel))
                    .setNegativeListener(DismissDeleteCommentDialogListener.create(dialog))
                    .setPositiveText(owner.activityRef.get().getString(R.string.confirm))
                    .setPositiveListener(DeleteCommentListener.create(this, dialog, comment)).show();
        }
    }

    static void dismissDialog(ConfirmDialog dialog, ConfirmDialog confirmDialog) {
        dialog.dismiss();
    }

    /**
     * The dialog is closed before the delete request is sent.
     */
    final void confirmDeleteComment(ConfirmDialog dialog, Comment comment, ConfirmDialog confirmDialog) {
        dialog.dismiss();
        owner.deleteComment(comment);
    }

    @Override
    public void onUserReplyRequest(UserProfile replyTo, int adapterPosition) {
        // Replying to oneself leaves the reply target as it is, but still focuses, scrolls and
        // shows the keyboard.
        if (replyTo.id != LoginSession.getLoginUid()) {
            owner.replyTo = replyTo;
            owner.setReplyTarget(replyTo);
        }
        owner.inputEditText.requestFocus();

        owner.scrollToPosition(adapterPosition);
        AppUtils.showKeyboard(owner.activityRef.get(), owner.inputEditText);
    }
}
