/*
 * Routes URIs whose path ends in /bindaccount to an intent for BindAccountActivity_; buildUri
 * makes a matching URI, and no query parameters are read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.BindAccountActivity_;

import java.util.regex.Pattern;

public class BindAccountRoute extends RouteHandler {
    public BindAccountRoute() {
        pattern = Pattern.compile("/bindaccount$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("bindaccount").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return BindAccountActivity_.intentBuilder(context).get();
    }
}
