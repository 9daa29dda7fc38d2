/*
 * Routes /playlist URIs to PlayListDetailActivity_, carrying the playlist id in the id query
 * parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayListDetailActivity_;

import java.util.regex.Pattern;

public class PlaylistRoute extends RouteHandler {
    public PlaylistRoute() {
        pattern = Pattern.compile("/playlist$");
    }

    /**
     * listId is taken as a string but parsed with Long.parseLong on the way in: "15" opens pid 15,
     * and a non-numeric id throws NumberFormatException.
     */
    public static Uri buildUri(String listId) {
        return baseUriBuilder()
                .path("playlist")
                .appendQueryParameter("id", listId)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return PlayListDetailActivity_
                .intentBuilder(context)
                .setPid(Long.parseLong(uri.getQueryParameter("id")))
                .get();
    }
}
