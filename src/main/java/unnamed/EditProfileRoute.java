/*
 * Routes URIs whose path ends in /editprofile to an intent for EditProfileActivity_; buildUri
 * makes a matching URI, and no query parameters are read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditProfileActivity_;

import java.util.regex.Pattern;

public class EditProfileRoute extends RouteHandler {
    public EditProfileRoute() {
        pattern = Pattern.compile("/editprofile$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("editprofile").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return EditProfileActivity_.createIntentBuilder(context).get();
    }
}
