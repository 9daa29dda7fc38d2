/*
 * ChoosePhotoLoadTask posts this after a successful load and any EXIF rotation, and it re-enables
 * the activity's button through enableButton.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

class ChoosePhotoFinishLoadTask implements Runnable
{

    final ChoosePhotoLoadTask task;


    ChoosePhotoFinishLoadTask(
            ChoosePhotoLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        ChoosePhotoActivity.enableButton(task.activity, true);
    }
}
