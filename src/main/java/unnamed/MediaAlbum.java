/*
 * Filled by PhotoLoader.loadBuckets, which increments count once for each photo it finds.
 */
package unnamed;

import android.net.Uri;

/**
 * A photo bucket of the media store: its bucket id, name, photo count and the newest photo.
 */
public class MediaAlbum {
    public String id;
    public String name;
    public int count;
    public Uri thumbnailUri;
}
