/*
 * Routes /play URIs to PlayActivity_; a path ending in /playlist does not end in /play, so this
 * pattern does not catch playlist URIs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayActivity_;

import java.util.regex.Pattern;

public class PlayRoute extends RouteHandler {
    public PlayRoute() {
        pattern = Pattern.compile("/play$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("play").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return PlayActivity_.intentBuilder(context).get();
    }
}
