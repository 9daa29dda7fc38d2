/*
 * Handles a Retrofit reply carrying user info. When the JSON reply's code is 2000, the
 * data.user_info object is parsed into a UserProfile and bound to the SettingActivity. Other codes
 * and network failures are ignored.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserInfoCallback implements Callback<JsonElement> {
    final SettingActivity activity;

    public UserInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement jsonElement, Response response) {
        handleUserInfo(jsonElement, response);
    }

    public void handleUserInfo(JsonElement jsonElement, Response response) {
        JsonObject json = jsonElement.getAsJsonObject();
        if (json.get("code").getAsInt() == 2000) {
            JsonObject infoJson = json.get("data").getAsJsonObject().get("user_info").getAsJsonObject();
            // A new Gson is built for each reply, with UserTypeAdapters registered, so the custom
            // adapter decides how the user_info fields map onto UserProfile.
            UserProfile profile = (new GsonBuilder().registerTypeAdapter(UserProfile.class, new
                    UserTypeAdapters()).create()).fromJson(infoJson, UserProfile.class);
            SettingActivity.bindUser(this.activity, profile);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
