/*
 * Dialog click listener made only through create, which captures one EditProfileActivity and
 * passes every press on to the static onCityPickedFor.
 */
package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Passes the dialog and the pressed button or item index to EditProfileActivity.onCityPickedFor.
 */
public final class EditProfileCityPickListener implements DialogInterface.OnClickListener {
  private final EditProfileActivity activity;

  private EditProfileCityPickListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(EditProfileActivity activity) {
    return new EditProfileCityPickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is one of the negative DialogInterface button constants for a button, or a list index
    // from 0 for an item.
    EditProfileActivity.onCityPickedFor(activity, dialog, which);
  }
}
