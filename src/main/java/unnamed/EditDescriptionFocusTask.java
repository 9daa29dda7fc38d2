/*
 * Runnable built by create that holds one EditDescriptionActivity and calls the static focusInput
 * with it, so the call can be handed to any code that takes a Runnable.
 */
package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;

/**
 * Runnable whose run only calls EditDescriptionActivity.focusInput for the stored activity.
 */
public final class EditDescriptionFocusTask implements Runnable {
  private final EditDescriptionActivity activity;

  private EditDescriptionFocusTask(EditDescriptionActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(EditDescriptionActivity activity) {
    return new EditDescriptionFocusTask(activity);
  }

  @Override
  public void run() {
    EditDescriptionActivity.focusInput(activity);
  }
}
