/*
 * Retrofit callback that loads one user's profile into ProfileFragment. With code 2000,
 * data.user_info is parsed through UserTypeAdapters into a UserProfile. If
 * LoginSession.isCurrentUser accepts it, its name is saved under LOGIN_USER_NAME, and the profile
 * is then set on the fragment. Other codes and failed requests do nothing.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ProfileUserCallback implements Callback {

    final ProfileFragment fragment;

    public ProfileUserCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleUserInfo((JsonElement) o, response);
    }

    public void handleUserInfo(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonObject userInfo = responseBody.get("data").getAsJsonObject().get("user_info").getAsJsonObject();
            Gson gson = new GsonBuilder().registerTypeAdapter(UserProfile.class, new UserTypeAdapters()).create();
            UserProfile profile = gson.fromJson(userInfo, UserProfile.class);
            // Only a profile that isCurrentUser accepts has its name cached; other users' profiles
            // are shown but not saved.
            if (LoginSession.isCurrentUser(profile)) {
                // cache user name
                SpUtils.putString(fragment.activityRef.get(), "LOGIN_USER_NAME", profile.name);
            }
            // Called for every parsed profile, current user or not, and only after the name has
            // been cached.
            ProfileFragment.setProfile(fragment, profile);
        }
    }

    /**
     * A failed request leaves the fragment's profile as it was and does not cache anything.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        //empty
    }
}
