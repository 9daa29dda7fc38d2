/*
 * Delayed task that scrolls a CommentController's list to a stored position through
 * scrollToPositionSafe, which catches any error.
 */
package unnamed;

final class ScrollToPositionTask implements Runnable {

    private final CommentController controller;
    private final int position;

    private ScrollToPositionTask(CommentController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    public static Runnable create(CommentController controller, int position) {
        return new ScrollToPositionTask(controller, position);
    }

    @Override
    public void run() {
        controller.scrollToPositionSafe(position);
    }
}
