/*
 * Positive-button handler for the unfollow confirmation; it passes the dialog, target user and
 * optional listener to FollowUserHelper.confirmUnfollow.
 */
package unnamed;

final class ConfirmUnfollowListener implements ConfirmDialog.DialogButtonListener {

    private final ConfirmDialog dialog;
    private final UserProfile user;
    private final ActionCallbacks.DialogActionListener callback;

    private ConfirmUnfollowListener(ConfirmDialog dialog, UserProfile user, ActionCallbacks.DialogActionListener callback) {
        this.dialog = dialog;
        this.user = user;
        this.callback = callback;
    }

    public static ConfirmDialog.DialogButtonListener create(ConfirmDialog dialog, UserProfile user, ActionCallbacks.DialogActionListener callback) {
        return new ConfirmUnfollowListener(dialog, user, callback);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // confirmUnfollow dismisses the stored dialog before sending the unfollow request.
        FollowUserHelper.confirmUnfollow(dialog, user, callback, confirmDialog);
    }
}
