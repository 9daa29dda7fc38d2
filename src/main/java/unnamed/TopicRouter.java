/*
 * Routes URIs that end in /activity to the topic screen. buildTopicUri makes such a URI with the
 * topic id as a query parameter, and createIntent reads that id back to open the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.TopicActivity_;

import java.util.regex.Pattern;

public class TopicRouter extends RouteHandler {

    {
        // Sets the inherited pattern; the $ anchor means only text ending in /activity matches.
        pattern = Pattern.compile("/activity$");
    }

    public static Uri buildTopicUri(long id) {

        // For id 42 this yields the base URI with path activity and query id=42.
        return baseUriBuilder().path("activity")
                               .appendQueryParameter("id", String.valueOf(id))
                               .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {

        // Long.parseLong throws NumberFormatException when id is absent (null) or not numeric,
        // such as id=abc.
        long id = Long.parseLong(uri.getQueryParameter("id"));

        return TopicActivity_.intentBuilder(context)
                             .withId(id)
                             .get();
    }

}
