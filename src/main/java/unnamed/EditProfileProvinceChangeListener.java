/*
 * Adapts NumberPicker's value-change callback into a static call on EditProfileActivity, so the
 * activity can handle province changes without implementing the interface itself.
 */
package unnamed;

import android.widget.NumberPicker;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Passes province picker changes, with the picker and its old and new values, to
 * onProvinceChangedFor.
 */
public final class EditProfileProvinceChangeListener implements NumberPicker.OnValueChangeListener {
  private final EditProfileActivity activity;

  private EditProfileProvinceChangeListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  /**
   * The only way to get an instance, since the constructor is private; the activity stays fixed
   * for the listener's life.
   */
  public static NumberPicker.OnValueChangeListener create(EditProfileActivity activity) {
    return new EditProfileProvinceChangeListener(activity);
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    EditProfileActivity.onProvinceChangedFor(activity, picker, oldVal, newVal);
  }
}
