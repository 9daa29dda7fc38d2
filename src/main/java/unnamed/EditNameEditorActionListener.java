package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.activities.EditNameActivity_;

/**
 * Any editor action, whatever its id i, calls saveIfChanged; returning true marks it consumed.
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
	public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
		activity.saveIfChanged();
		return true;
	}
}
