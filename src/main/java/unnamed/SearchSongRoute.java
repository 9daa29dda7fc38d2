/*
 * Routes /searchsong URIs to SearchSongActivity_; requiresLogin makes UriRouter divert logged-out
 * users to the login route and save this URI in pendingUri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SearchSongActivity_;

import java.util.regex.Pattern;

public class SearchSongRoute extends RouteHandler {
    public SearchSongRoute() {
        pattern = Pattern.compile("/searchsong$");
        requiresLogin = true;
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("searchsong").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return SearchSongActivity_.intentBuilder(context).get();
    }
}
