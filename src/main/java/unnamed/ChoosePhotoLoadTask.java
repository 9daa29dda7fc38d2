/*
 * Decodes the image named by the activity's imageUri, scales it to the app's image size and stores
 * it in the activity's bitmap holder. It then applies the EXIF orientation and posts
 * ChoosePhotoFinishLoadTask to re-enable the button. If the decode or scale gives null, it posts
 * ImageLoadErrorToast instead. Both follow-up tasks go through ThreadUtils.postToMain.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.lornelio.music.activities.ChoosePhotoActivity;

public class ChoosePhotoLoadTask implements Runnable
{

    final ChoosePhotoActivity activity;


    public ChoosePhotoLoadTask(
            ChoosePhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // The same value is passed as both target width and height.
            int targetSize = AppUtils.getImageSize(activity);
            Bitmap bitmap =
                    BitmapUtils.scaleBitmap(
                            BitmapUtils.decodeUri(activity,
                                    Uri.parse(activity.imageUri)),
                            targetSize, targetSize);

            if (bitmap == null)
            {
                ThreadUtils.postToMain(new ImageLoadErrorToast(this));
            }
            else
            {
                ChoosePhotoActivity.getBitmapHolder(activity).storeBitmap(bitmap);
                // The bitmap is recycled only after storeBitmap has run, because recycling it
                // first would hand the holder a dead bitmap.
                bitmap.recycle();

                // A failure to read EXIF or to rotate is only printed, so the stored image is kept
                // and the button is still re-enabled.
                try
                {
                    int orientation =
                            BitmapUtils.getExifOrientation(activity,
                                    Uri.parse(activity.imageUri));
                    Log.v(ChoosePhotoActivity.getClassName(),
                            "exif orientation " + orientation);

                    // The EXIF value is negated before rotating, so 90 becomes -90.
                    ChoosePhotoActivity.rotate(activity,
                            orientation * -1);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                ThreadUtils.postToMain(new ChoosePhotoFinishLoadTask(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
