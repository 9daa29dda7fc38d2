/*
 * Routes /publish URIs to PublishActivity_; requiresLogin makes UriRouter send logged-out users to
 * the login route and keep this URI in pendingUri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PublishActivity_;

import java.util.regex.Pattern;

public class PublishRoute extends RouteHandler {
    public PublishRoute() {
        pattern = Pattern.compile("/publish$");
        requiresLogin = true;
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("publish").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return PublishActivity_.intentBuilder(context).get();
    }
}
