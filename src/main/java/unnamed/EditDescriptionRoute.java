/*
 * Routes /editdescription URIs to EditDescriptionActivity_, passing the current description text
 * through the description query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditDescriptionActivity_;

import java.util.regex.Pattern;

public class EditDescriptionRoute extends RouteHandler {
    public EditDescriptionRoute() {
        pattern = Pattern.compile("/editdescription$");
    }

    /**
     * The text is percent-encoded into the query and decoded by getQueryParameter, so spaces and
     * symbols survive: "a b&c" travels as a%20b%26c and comes back unchanged.
     */
    public static Uri buildUri(String description) {
        return baseUriBuilder()
                .path("editdescription")
                .appendQueryParameter("description", description)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri uri) {
        return EditDescriptionActivity_
                .builder(context)
                .withDescription(uri.getQueryParameter("description"))
                .get();
    }
}
