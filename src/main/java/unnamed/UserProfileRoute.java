/*
 * Routes /user URIs to ProfileActivity_ with the user id from the id query parameter;
 * requiresLogin sends logged-out users to login first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ProfileActivity_;

import java.util.regex.Pattern;

public class UserProfileRoute extends RouteHandler {
    public UserProfileRoute() {
        pattern = Pattern.compile("/user$");
        requiresLogin = true;
    }

    public static Uri buildUri(long userId) {
        return baseUriBuilder()
                .path("user")
                .appendQueryParameter("id", String.valueOf(userId))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        // buildUri(9) writes id=9, which is read back as 9L; a missing or non-numeric id makes
        // parseLong throw NumberFormatException.
        String id = uri.getQueryParameter("id");

        return ProfileActivity_
                .intentBuilder(context)
                .setId(Long.parseLong(id))
                .get();
    }
}
