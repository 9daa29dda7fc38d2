/*
 * Extends DefaultCacheKeyFactory without overriding anything, so cache keys are built exactly as
 * the default factory builds them.
 */
package unnamed;

import android.content.Context;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * Cache keys of the image pipeline: an image is cached under its source uri.
 */
public class ImageCacheKeyFactory extends DefaultCacheKeyFactory {

    public ImageCacheKeyFactory(Context context) {
        super();
    }
}
