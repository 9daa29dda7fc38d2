/*
 * Rotates the image in the activity's bitmap holder by the given angle, then posts
 * RotateImageUpdateTask to show the result.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

public class RotateImageTask implements Runnable
{

    final ChoosePhotoActivity activity;
    final int rotation;


    public RotateImageTask(
            ChoosePhotoActivity activity, int rotation)
    {
        this.activity = activity;
        this.rotation = rotation;
    }

    @Override
    public void run()
    {
        // Only -90, 90 and 180 rotate. Any other value, including 0, skips the rotation but still
        // posts the update.
        if (rotation == -90)
        {
            ChoosePhotoActivity.getBitmapHolder(activity).rotateBitmapCcw90();
        }
        else if (rotation == 180)
        {
            ChoosePhotoActivity.getBitmapHolder(activity).rotateBitmap180();
        }
        else if (rotation == 90)
        {
            ChoosePhotoActivity.getBitmapHolder(activity).rotateBitmapCw90();
        }
        ThreadUtils.postToMain(new RotateImageUpdateTask(this));
    }
}
