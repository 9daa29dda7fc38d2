/*
 * Routes /login URIs to LoginActivity_, started as the root of a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.LoginActivity_;

import java.util.regex.Pattern;

public class LoginRoute extends RouteHandler {
    public LoginRoute() {
        pattern = Pattern.compile("/login$");
    }

    public static Uri buildUri() {
        return baseUriBuilder().path("login").build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        Intent intent = LoginActivity_.createIntentBuilder(context).get();
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the existing task,
        // so back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
