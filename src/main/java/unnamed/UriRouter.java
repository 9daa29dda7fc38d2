/*
 * Finds the first registered route whose pattern matches a URI and either returns its intent or
 * opens it; a route that requires login diverts logged-out users to the login route after saving
 * the URI in pendingUri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

public class UriRouter {
    /**
     * Written only here, holding the last URI that was diverted to login.
     */
    public static Uri pendingUri = null;

    /**
     * Order decides which route wins when several patterns match, because both lookups stop at the
     * first match.
     */
    private static ArrayList<RouteHandler> routes = new ArrayList<RouteHandler>();
    private static void registerRoutes() {
        // Filled on first use; later calls see a non-empty list and skip this.
        if (routes.size() == 0) {
            routes.add(new PlayRoute());
            routes.add(new PlayingListRoute());
            routes.add(new UserProfileRoute());
            routes.add(new HomeRoute());
            routes.add(new PublishRoute());
            routes.add(new PlaylistRoute());
            routes.add(new ProfileSongListRoute());
            routes.add(new SettingRoute());
            routes.add(new TopicRouter());
            routes.add(new LoginRoute());
            routes.add(new AddFriendsRoute());
            routes.add(new UserSongRouter());
            routes.add(new EditProfileRoute());
            routes.add(new BindAccountRoute());
            routes.add(new EditNameRoute());
            routes.add(new EditDescriptionRoute());
            routes.add(new GalleryRoute());
            routes.add(new BigSongRoute());
            routes.add(new ChoosePhotoRoute());
            routes.add(new FeedbackRoute());
            routes.add(new AboutRoute());
            routes.add(new SearchSongRoute());
            routes.add(new NoticeRoute());
            routes.add(new CollectedListRoute());
            routes.add(new WebViewRouter());
        }
    }

    /**
     * Returns the intent without starting it, so no transition is applied.
     */
    public static Intent resolveIntent(Context context, Uri uri) {
        registerRoutes();

        // An empty URI string resolves to the home screen here, whereas open ignores it.
        if (TextUtils.isEmpty(uri.toString())) {
            uri = HomeRoute.buildUri();
        }

        for (RouteHandler route : routes) {
            if (!route.matches(uri)) {
                continue;
            }

            // A uid of 0 counts as logged out; for example, a /publish URI is saved and the login
            // URI resolved instead, and LoginRoute does not require login, so the recursion ends.
            if (LoginSession.getLoginUid() == 0 && route.requiresLogin) {
                pendingUri = uri;
                return resolveIntent(context, LoginRoute.buildUri());
            } else {
                return route.createIntent(context, uri);
            }
        }

        // No matching route gives null.
        return null;
    }

    public static void open(Context context, Uri uri) {
        registerRoutes();

        if (TextUtils.isEmpty(uri.toString())) {
            return;
        }

        for (RouteHandler route : routes) {
            if (!route.matches(uri)) {
                continue;
            }

            if (LoginSession.getLoginUid() == 0 && route.requiresLogin) {
                pendingUri = uri;
                open(context, LoginRoute.buildUri());
            } else {
                route.open(context, uri);
            }

            // Only the first matching route runs.
            break;
        }
    }
}
