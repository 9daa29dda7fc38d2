/*
 * Routes /big_song URIs to FullSongDetailActivity_, carrying the song id through the id query
 * parameter in both directions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.FullSongDetailActivity_;

import java.util.regex.Pattern;

public class BigSongRoute extends RouteHandler {
    public BigSongRoute() {
        pattern = Pattern.compile("/big_song$");
    }

    public static Uri buildUri(long songId) {
        return baseUriBuilder()
                .path("big_song")
                .appendQueryParameter("id", String.valueOf(songId))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        // Example: buildUri(42) writes id=42, which is parsed back to 42L; a missing or
        // non-numeric id makes parseLong throw NumberFormatException.
        long songId = Long.parseLong(uri.getQueryParameter("id"));
        return FullSongDetailActivity_.createIntentBuilder(context).withSongId(songId).get();
    }
}
