/*
 * Routes /gallery URIs to PhotoGalleryActivity_, carrying a ChoosePhotoType in the type query
 * parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.PhotoGalleryActivity_;

import java.util.regex.Pattern;

public class GalleryRoute extends RouteHandler {
    public GalleryRoute() {
        pattern = Pattern.compile("/gallery$");
    }

    /**
     * type goes out through toString and comes back through ChoosePhotoType.fromValue in
     * createIntent, so the two must map each constant to the same text; ChoosePhotoRoute relies on
     * the same pair.
     */
    public static Uri buildUri(ChoosePhotoActivity.ChoosePhotoType type) {
        return baseUriBuilder()
                .path("gallery")
                .appendQueryParameter("type", type.toString())
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return PhotoGalleryActivity_
                .intentBuilder(context)
                .withType(ChoosePhotoActivity.ChoosePhotoType.fromValue(uri.getQueryParameter("type")))
                .get();
    }
}
