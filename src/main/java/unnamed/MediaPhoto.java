/*
 * Holder for one photo's content uri, set by PhotoLoader.loadPhotos.
 */
package unnamed;

import android.net.Uri;

/**
 * One photo of the gallery grid; the uri nice://camera stands for the camera cell.
 */
public class MediaPhoto {
    public Uri uri;
}
