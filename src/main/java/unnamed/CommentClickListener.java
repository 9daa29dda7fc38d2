/*
 * Click handler for the send button that forwards the clicked view to
 * CommentController.sendComment, created by the controller's field initializer.
 */
package unnamed;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {

    private final CommentController controller;

    private CommentClickListener(CommentController controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(CommentController controller) {
        return new CommentClickListener(controller);
    }

    @Override
    public void onClick(View v) {
        controller.sendComment(v);
    }
}
