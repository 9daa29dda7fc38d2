/*
 * A single stateless dialog button listener that passes every click, with its dialog and
 * which-index, to EditProfileActivity.onCancelClick. getInstance always returns the same object.
 */
package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

public final class EditProfileDialogDismissListener implements DialogInterface.OnClickListener {

  private static final EditProfileDialogDismissListener instance = new EditProfileDialogDismissListener();


  private EditProfileDialogDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    EditProfileActivity.onCancelClick(dialog, which);
  }
}
