package unnamed;

import com.lornelio.music.activities.EditNameActivity;

/**
 * Runnable whose run only calls EditNameActivity.focusInput for the stored activity.
 */
public final class EditNameSaveTask implements Runnable {
  private final EditNameActivity activity;

  private EditNameSaveTask(EditNameActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(EditNameActivity activity) {
    return new EditNameSaveTask(activity);
  }

  @Override
  public void run() {
    EditNameActivity.focusInput(activity);
  }
}
