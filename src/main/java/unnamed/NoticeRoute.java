/*
 * Routes /notice URIs to MainActivity_; it defines no buildUri of its own and reads no query
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.MainActivity_;

import java.util.regex.Pattern;

public class NoticeRoute extends RouteHandler {
    public NoticeRoute() {
        pattern = Pattern.compile("/notice$");
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        // Opens the main screen on page index 2
        return MainActivity_.intentBuilder(context).setPageIndex(2).get();
    }
}
