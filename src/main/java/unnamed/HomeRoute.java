/*
 * Routes /home URIs to MainActivity_ with no extras; UriRouter.resolveIntent also uses buildUri as
 * its target for an empty URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.MainActivity_;

import java.util.regex.Pattern;

public class HomeRoute extends RouteHandler {
    public HomeRoute() {
        pattern = Pattern.compile("/home$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("home").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return MainActivity_.intentBuilder(context).get();
    }
}
