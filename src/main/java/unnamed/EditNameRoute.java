/*
 * Routes /editname URIs to EditNameActivity_, passing the name through the name query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditNameActivity_;

import java.util.regex.Pattern;

public class EditNameRoute extends RouteHandler {
    public EditNameRoute() {
        pattern = Pattern.compile("/editname$");
    }

    /**
     * appendQueryParameter percent-encodes the name and getQueryParameter decodes it, so
     * characters such as & or = in a name do not split the query.
     */
    public static Uri buildUri(String name) {
        return baseUriBuilder()
                .path("editname")
                .appendQueryParameter("name", name)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return EditNameActivity_
                .builder(context)
                .withName(uri.getQueryParameter("name"))
                .get();
    }
}
