package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;

/**
 * Runnable whose run only calls EditDescriptionActivity.focusInput for the stored activity.
 */
public final class EditDescriptionSaveTask implements Runnable {
  private final EditDescriptionActivity activity;

  private EditDescriptionSaveTask(EditDescriptionActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(EditDescriptionActivity activity) {
    return new EditDescriptionSaveTask(activity);
  }

  @Override
  public void run() {
    EditDescriptionActivity.focusInput(activity);
  }
}
