package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.activities.EditDescriptionActivity_;

/**
 * Any editor action, whatever its actionId, calls saveIfChanged; returning true marks the action
 * consumed.
 */
public class EditDescriptionEditorActionListener
		implements
		TextView.OnEditorActionListener {

	final EditDescriptionActivity_ activity;

	

	public EditDescriptionEditorActionListener(
			EditDescriptionActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		activity.saveIfChanged();
		return true;
	}
}
