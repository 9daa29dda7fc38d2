/*
 * Header listener for the photo chooser: the right button asks the activity to confirm the crop,
 * and the left button does nothing.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.views.CustomHeaderView;

public class ChoosePhotoHeaderListener implements CustomHeaderView.ButtonClickListener
{

    final ChoosePhotoActivity activity;


    public ChoosePhotoHeaderListener(
            ChoosePhotoActivity activity)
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
        activity.confirmCrop();
    }
}
