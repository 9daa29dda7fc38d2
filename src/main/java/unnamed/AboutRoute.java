/*
 * Routes URIs whose path ends in /about to an intent for AboutEnjoyActivity_; buildUri makes a
 * matching URI, and createIntent reads nothing from its query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.AboutEnjoyActivity_;

import java.util.regex.Pattern;

public class AboutRoute extends RouteHandler {
    public AboutRoute() {
        pattern = Pattern.compile("/about$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("about").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return AboutEnjoyActivity_.intentBuilder(context).get();
    }
}
