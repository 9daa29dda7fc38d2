/*
 * Routes URIs whose path ends in /feedback to an intent for FeedbackActivity_; buildUri makes a
 * matching URI, and createIntent ignores its query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.FeedbackActivity_;

import java.util.regex.Pattern;

public class FeedbackRoute extends RouteHandler {
    public FeedbackRoute() {
        pattern = Pattern.compile("/feedback$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("feedback").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return FeedbackActivity_.createIntentBuilder(context).get();
    }
}
