package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.activities.EditNameActivity_;

/**
 * Any editor action, whatever its actionId, calls saveIfChanged; returning true marks it consumed.
 */
public class EditNameEditorActionListener
		implements
		TextView.OnEditorActionListener {

	final EditNameActivity_ activity;

	

	public EditNameEditorActionListener(
			EditNameActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		activity.saveIfChanged();
		return true;
	}
}
