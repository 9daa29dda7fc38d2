/*
 * Routes /setting URIs to SettingActivity_; requiresLogin makes UriRouter divert logged-out users
 * to the login route and save this URI in pendingUri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SettingActivity_;

import java.util.regex.Pattern;

public class SettingRoute extends RouteHandler {
    public SettingRoute() {
        pattern = Pattern.compile("/setting$");
        requiresLogin = true;
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("setting").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return SettingActivity_.intentBuilder(context).get();
    }
}
