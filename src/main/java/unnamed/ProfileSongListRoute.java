/*
 * Routes /profilelist URIs to ProfileSongListActivity_, carrying a list id, a user id, a name and
 * a next key as query parameters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ProfileSongListActivity_;

import java.util.regex.Pattern;

public class ProfileSongListRoute extends RouteHandler {
    public ProfileSongListRoute() {
        pattern = Pattern.compile("/profilelist$");
    }

    /**
     * Both ids are written as decimal text and parsed back with Long.parseLong, so 7 and 3 give
     * id=7&uid=3; name and nextKey pass through as decoded strings.
     */
    public static Uri buildUri(long playListId, long currentUserId, String name, String nextKey) {
        return baseUriBuilder()
                .path("profilelist")
                .appendQueryParameter("id", String.valueOf(playListId))
                .appendQueryParameter("uid", String.valueOf(currentUserId))
                .appendQueryParameter("name", name)
                .appendQueryParameter("nextkey", nextKey)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        // A missing or non-numeric id or uid throws NumberFormatException here.
        return ProfileSongListActivity_
                .intentBuilder(context)
                .setId(Long.parseLong(uri.getQueryParameter("id")))
                .setUid(Long.parseLong(uri.getQueryParameter("uid")))
                .setName(uri.getQueryParameter("name"))
                .setNextKey(uri.getQueryParameter("nextkey"))
                .get();
    }
}
