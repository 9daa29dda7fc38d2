/*
 * Click listener that keeps the edit-profile activity it was built with, leaving any choice based
 * on the tapped view to that activity.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Forwards every click unchanged to the activity's own onClick handler.
 */
public class EditProfileDescriptionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click goes to the same activity.
     */
    final EditProfileActivity_ activity;

    public EditProfileDescriptionClickListener(EditProfileActivity_ editProfileActivity_) {
        this.activity = editProfileActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
