/*
 * Runnable built by create that holds one EditNameActivity and calls the static focusInput with
 * it, so the call can be handed to code taking a Runnable.
 */
package unnamed;

import com.lornelio.music.activities.EditNameActivity;

/**
 * Runnable whose run only calls EditNameActivity.focusInput for the stored activity.
 */
public final class EditNameFocusTask implements Runnable {
  private final EditNameActivity activity;

  private EditNameFocusTask(EditNameActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(EditNameActivity activity) {
    return new EditNameFocusTask(activity);
  }

  @Override
  public void run() {
    EditNameActivity.focusInput(activity);
  }
}
