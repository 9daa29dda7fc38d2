/*
 * Click listener that keeps the edit-profile activity it was built with, leaving any choice based
 * on the tapped view to that activity.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Forwards every click, with its view, to EditProfileActivity_.onClick, like
 * EditProfileAvatarClickListener.
 */
public class EditProfileNameClickListener implements View.OnClickListener
{

    /**
     * Set once in the constructor, so every click goes to the same activity.
     */
    final EditProfileActivity_ activity;


    public EditProfileNameClickListener(
            EditProfileActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
