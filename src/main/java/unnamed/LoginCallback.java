/*
 * Completes a login after a social sign-in by checking the server reply, parsing and saving the
 * user, and routing onward. LoginParamsListener creates it and supplies the LoginActivity through
 * its activity field.
 */
package unnamed;

import com.lornelio.music.activities.LoginActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginCallback implements Callback {
    final LoginParamsListener loginListener;

    LoginCallback(LoginParamsListener loginParamsListener) {
        this.loginListener = loginParamsListener;
    }

    @Override
    public void success(Object o, Response response) {
        handleLoginResponse((JsonElement) o, response);
    }

    public void handleLoginResponse(JsonElement body, Response response) {
        JsonObject json = body.getAsJsonObject();
        // Only code 2000 counts as success. Any other code saves nothing, routes nowhere and
        // leaves the login screen open.
        if (json.get("code").getAsInt() == 2000) {
            JsonObject userJson = json.get("data").getAsJsonObject().get("user").getAsJsonObject();
            // A new Gson with UserTypeAdapters maps the "data.user" object to a UserProfile. A
            // missing data or user field throws before anything is saved.
            UserProfile userProfile = new GsonBuilder().registerTypeAdapter(UserProfile.class, new UserTypeAdapters()).create().fromJson(userJson, UserProfile.class);
            LoginSession.saveLogin(this.loginListener.activity, userProfile);
            // Continue to the link that required the login, otherwise go home
            if (UriRouter.pendingUri != null) {
                UriRouter.open(this.loginListener.activity, UriRouter.pendingUri);
                // Clearing the pending link after opening it stops a later login from reopening
                // it.
                UriRouter.pendingUri = null;
            } else {
                UriRouter.open(this.loginListener.activity, HomeRoute.buildUri());
            }
            this.loginListener.activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A network or HTTP failure shows the login form again instead of routing.
        LoginActivity.showLoginFormExternally(this.loginListener.activity);
    }
}
