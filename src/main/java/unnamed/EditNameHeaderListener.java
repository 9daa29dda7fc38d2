/*
 * Header listener for the name editor: the right button calls saveName only when the input text
 * differs from the activity's nickname, so an unchanged name is not resent. The left button does
 * nothing.
 */
package unnamed;

import com.lornelio.music.activities.EditNameActivity;
import com.lornelio.music.views.CustomHeaderView;

public class EditNameHeaderListener implements CustomHeaderView.ButtonClickListener
{

    final EditNameActivity activity;


    public EditNameHeaderListener(
            EditNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {

    }

    @Override
    public void onRightClick()
    {
        if (!EditNameActivity.getInputText(activity).equals(activity.nickname))
        {
            EditNameActivity.saveName(activity);
        }
    }
}
