/*
 * Shows a short image_load_error toast with the load task's activity as context.
 * ChoosePhotoLoadTask posts it when the bitmap comes back null.
 */
package unnamed;

import android.widget.Toast;

import com.lornelio.muawc.R;

class ImageLoadErrorToast implements Runnable
{

    final ChoosePhotoLoadTask task;


    ImageLoadErrorToast(
            ChoosePhotoLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Toast.makeText(task.activity,
                R.string.image_load_error,
                Toast.LENGTH_SHORT).show();
    }
}
