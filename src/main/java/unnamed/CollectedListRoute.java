/*
 * Routes URIs whose path ends in /collectedlist to an intent for CollectedPlayListActivity_;
 * buildUri makes a matching URI, and the query is not read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.CollectedPlayListActivity_;

import java.util.regex.Pattern;

public class CollectedListRoute extends RouteHandler {
    public CollectedListRoute() {
        pattern = Pattern.compile("/collectedlist$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("collectedlist").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return CollectedPlayListActivity_.builder(context).get();
    }
}
