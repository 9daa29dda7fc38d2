/*
 * Handles the reply to a user info request. With code 2000, it takes data.user_info and turns it
 * into a UserProfile with a Gson instance that has UserTypeAdapters registered. It then passes the
 * result to showProfileFor. Other codes leave the view unchanged.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EditProfileUserInfoCallback implements Callback<JsonElement>
{

    final EditProfileActivity activity;


    public EditProfileUserInfoCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onUserInfoResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    public void onUserInfoResponse(JsonElement apiResponse, Response response)
    {
        JsonObject json = apiResponse.getAsJsonObject();
        int code = json.get("code").getAsInt();
        switch (code)
        {
            case 2000:
                // The reply is expected to have the shape {code, data:{user_info:{...}}}. If any
                // level is missing, get returns null and the chain throws.
                JsonObject data = json.get("data").getAsJsonObject();
                JsonObject profile = data.get("user_info").getAsJsonObject();
                // A new Gson is built for each reply, and registering UserTypeAdapters makes Gson
                // use it for UserProfile in place of its default reflective mapping.
                GsonBuilder builder = new GsonBuilder();
                Gson gson =
                        builder.registerTypeAdapter(UserProfile.class,
                                new UserTypeAdapters()).create();
                UserProfile userProfile =
                        gson.fromJson(profile, UserProfile.class);
                EditProfileActivity.showProfileFor(activity, userProfile);
                break;
            default:
                break;
        }
    }
}
