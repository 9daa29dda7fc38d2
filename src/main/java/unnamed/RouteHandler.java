/*
 * Base for every route: a subclass sets pattern, and optionally requiresLogin, in its constructor;
 * UriRouter then tests matches and calls createIntent or open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.muawc.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RouteHandler {
    public static Uri.Builder baseUriBuilder() {
        return new Uri.Builder().scheme("http").authority("www.app-host.example");
    }

    public Pattern pattern;
    public boolean requiresLogin = false;

    public abstract Intent createIntent(Context context, Uri uri);

    /**
     * find searches the whole path, so /about$ matches any path ending in /about, such as
     * /x/about; a URI with a null path makes matcher throw.
     */
    public boolean matches(Uri uri) {
        String path = uri.getPath();
        Matcher m = pattern.matcher(path);
        return m.find();
    }

    public void open(Context context, Uri uri) {
        Intent intent = createIntent(context, uri);
        // overridePendingTransition has to follow startActivity directly to animate this launch.
        context.startActivity(intent);

        applyTransition(context);
    }

    /**
     * A Context that is not an Activity fails the cast; the exception is printed, and the launch
     * goes ahead without the slide animation.
     */
    public void applyTransition(Context context) {
        try {
            Activity activity = (Activity)context;
            activity.overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
