/*
 * Receives the JSON reply to a logout request through Retrofit's Callback. On success, the reply
 * decides whether the local login is cleared and the login route is opened from the settings
 * activity.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LogoutCallback implements Callback<JsonElement> {
    final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement jsonElement, Response response) {
        handleLogoutResponse(jsonElement, response);
    }

    /**
     * Only the code field decides the outcome; any code other than 2000 leaves the login and the
     * screen as they are.
     */
    public void handleLogoutResponse(JsonElement jsonElement, Response response) {
        try {
            JsonObject json = jsonElement.getAsJsonObject();
            // The local login is cleared only on code 2000, and it is cleared before the login
            // route opens.
            if (json.get("code").getAsInt() == 2000) {
                LoginSession.clearLogin(this.activity);
                UriRouter.open(this.activity, LoginRoute.buildUri());
            }
        } catch (Exception ex) {
            // Bad JSON or missing fields are caught and logged here, so the callback does not
            // crash.
            ex.printStackTrace();
        }
    }

    /**
     * A failed request leaves the local login in place and gives the user no feedback.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
