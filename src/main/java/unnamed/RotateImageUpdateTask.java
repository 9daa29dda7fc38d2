/*
 * Shows the holder's bitmap after a rotation. It fetches the bitmap, frees the one shown before,
 * installs the new one at scale 1 with the crop offset as the top mask, and re-enables the rotate
 * button.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.ChoosePhotoActivity;

class RotateImageUpdateTask implements Runnable
{

    final RotateImageTask task;


    RotateImageUpdateTask(RotateImageTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Bitmap dstbmp =
                ChoosePhotoActivity.getBitmapHolder(task.activity).getBitmap();
        // A null result shows only a long error toast, and the rotate button is left unchanged.
        if (dstbmp == null)
        {
            Toast.makeText(task.activity,
                    R.string.image_load_error,
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            // The null and isRecycled checks keep recycle from running on a missing or already
            // freed bitmap.
            if (ChoosePhotoActivity.getBitmap(task.activity) != null
                    && !ChoosePhotoActivity.getBitmap(task.activity).isRecycled())
            {
                ChoosePhotoActivity.getBitmap(task.activity).recycle();
            }
            ChoosePhotoActivity.setBitmap(task.activity, dstbmp);
            task.activity.pinchImageView.setScale(1.0f);
            task.activity.pinchImageView.setTopMaskHeight(ChoosePhotoActivity.getCropOffset(task.activity));
            task.activity.pinchImageView.setImageBitmap(ChoosePhotoActivity.getBitmap(task.activity));
            task.activity.btnRotate.setEnabled(true);
        }
    }
}
