/*
 * Only a container for the DialogActionListener interface; the class itself has no fields and no
 * methods.
 */
package unnamed;

/**
 * Base of the helpers that run a follow, collect or comment request for a screen, holding the
 * callback through which each of them reports the reply.
 */
public class ActionCallbacks {

    /**
     * Told the outcome of one request: onSuccess for a code-2000 reply, onFailure for a network
     * failure.
     */
    public interface DialogActionListener {
        void onSuccess();

        void onFailure();
    }
}
