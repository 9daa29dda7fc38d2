/*
 * Wraps the static FeedbackActivity.focusInput in a Runnable bound to one activity, created only
 * through the factory; each run repeats the focus call.
 */
package unnamed;

import com.lornelio.music.activities.FeedbackActivity;

/**
 * Defers FeedbackActivity.focusInput so it can be posted and run later. It keeps a strong
 * reference to the activity until then.
 */
public final class FeedbackFocusTask implements Runnable {
    private final FeedbackActivity activity;

    private FeedbackFocusTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(FeedbackActivity activity) {
        return new FeedbackFocusTask(activity);
    }

    @Override
    public void run() {
        FeedbackActivity.focusInput(activity);
    }
}
