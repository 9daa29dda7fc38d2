/*
 * Routes URIs whose path ends in /addfriends to an intent for AddFriendsActivity_; buildUri makes
 * a matching URI, and createIntent ignores its query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.AddFriendsActivity_;

import java.util.regex.Pattern;

public class AddFriendsRoute extends RouteHandler {
    public AddFriendsRoute() {
        pattern = Pattern.compile("/addfriends$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("addfriends").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return AddFriendsActivity_.intentBuilder(context).get();
    }
}
