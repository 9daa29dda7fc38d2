/*
 * Opens any URI in the in-app web view, passing the full URI string and its title query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.WebViewActivity_;

public class WebViewRouter extends RouteHandler {

    @Override
    public Intent createIntent(Context context, Uri uri) {

        // getQueryParameter returns null when there is no title, so the activity then receives a
        // null title.
        return WebViewActivity_.intentBuilder(context)
                               .withUrl(uri.toString())
                               .withTitle(uri.getQueryParameter("title"))
                               .get();
    }

    // Accepts any URI, so this handler works as a catch-all.
    @Override
    public boolean matches(Uri uri) {

        return true;
    }

}
