/*
 * Wraps MediaStore.Images.Media.insertImage, which copies the image at path into the media store
 * under the given name and description.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * Adds a photo the camera wrote to a file into the media store, so the gallery lists it.
 */
public class CameraUtils {

    /**
     * Returns the new photo's uri as text, or null when the file can't be read.
     */
    public static String insertImage(ContentResolver resolver, String path, String name, String description) {
        try {
            // insertImage can also return null when the insert itself fails, so null does not mean
            // only an unreadable file.
            return MediaStore.Images.Media.insertImage(resolver, path, name, description);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
