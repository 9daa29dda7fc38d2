/*
 * Routes URIs whose path ends in /playinglist to an intent for PlayingListActivity_; buildUri
 * makes a matching URI, and the query is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayingListActivity_;

import java.util.regex.Pattern;

public class PlayingListRoute extends RouteHandler {
    public PlayingListRoute() {
        pattern = Pattern.compile("/playinglist$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("playinglist").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return PlayingListActivity_.intentBuilder(context).get();
    }
}
