/*
 * Routes /choosephoto URIs to ChoosePhotoActivity_, carrying a source URI and a ChoosePhotoType as
 * query parameters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.ChoosePhotoActivity_;

import java.util.regex.Pattern;

public class ChoosePhotoRoute extends RouteHandler {
    public ChoosePhotoRoute() {
        pattern = Pattern.compile("/choosephoto$");
    }

    public static Uri buildUri(Uri originalUri, ChoosePhotoActivity.ChoosePhotoType type) {
        // The source URI is stored as a string and percent-encoded by appendQueryParameter, and
        // getQueryParameter decodes it, so the activity receives the original text.
        return baseUriBuilder()
                .path("choosephoto")
                .appendQueryParameter("uri", originalUri.toString())
                .appendQueryParameter("type", type.toString())
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        // type is written with toString and read back with fromValue, so those two must map each
        // constant to the same text.
        String type = uri.getQueryParameter("type");

        return ChoosePhotoActivity_
                .builder(context)
                .withUri(uri.getQueryParameter("uri"))
                .withType(ChoosePhotoActivity.ChoosePhotoType.fromValue(type))
                .get();
    }
}
