/*
 * Value-change listener made only through create, which captures one EditProfileActivity; each
 * change goes, with that activity, to the static onCityChangedFor.
 */
package unnamed;

import android.widget.NumberPicker;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Passes city picker changes, with the picker and its old and new values, to onCityChangedFor.
 */
public final class EditProfileCityChangeListener implements NumberPicker.OnValueChangeListener {
  private final EditProfileActivity activity;

  private EditProfileCityChangeListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  public static NumberPicker.OnValueChangeListener create(EditProfileActivity activity) {
    return new EditProfileCityChangeListener(activity);
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    // oldVal and newVal are the picker's index values before and after the change, passed on
    // unchanged.
    EditProfileActivity.onCityChangedFor(activity, picker, oldVal, newVal);
  }
}
