/*
 * Header listener for the description editor: the right button saves only when the input text
 * differs from the activity's description field, so an unchanged value sends no save. The left
 * button does nothing.
 */
package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;
import com.lornelio.music.views.CustomHeaderView;

public class EditDescriptionHeaderListener implements CustomHeaderView.ButtonClickListener
{

    final EditDescriptionActivity activity;


    public EditDescriptionHeaderListener(
            EditDescriptionActivity activity)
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
        if (!EditDescriptionActivity.getInputText(activity).equals(
                activity.description))
        {
            EditDescriptionActivity.saveDescription(activity);
        }
    }
}
