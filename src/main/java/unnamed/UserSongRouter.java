/*
 * Routes URIs ending in /user_song to the song detail screen, but only for a logged-in user.
 * buildUserSongUri writes the song id as a query parameter and createIntent parses it back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SongDetailActivity_;

import java.util.regex.Pattern;

public class UserSongRouter extends RouteHandler {

    {
        pattern = Pattern.compile("/user_song$");
        // Marks this route as needing a logged-in session; the base handler decides what that
        // means.
        requiresLogin = true;
    }

    public static Uri buildUserSongUri(long songId) {

        // For songId 7 this gives the base URI with path user_song and query id=7.
        return baseUriBuilder().path("user_song")
                               .appendQueryParameter("id", String.valueOf(songId))
                               .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {

        // A missing or non-numeric id makes Long.parseLong throw NumberFormatException.
        long songId = Long.parseLong(uri.getQueryParameter("id"));

        return SongDetailActivity_.intentBuilder(context)
                                  .withId(songId)
                                  .get();
    }

}
