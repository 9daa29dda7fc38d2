package unnamed;

import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditProfileUserInfoCallback implements Callback<ApiResponse>
{

    final EditProfileActivity activity;


    public EditProfileUserInfoCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(ApiResponse apiResponse, Response response)
    {
        onUserInfoResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    public void onUserInfoResponse(ApiResponse apiResponse, Response response)
    {
        JsonMap json = apiResponse.getJson();
        int code = json.get("code").getAsInt();
        // Only code 2000 reads data.user_info; other codes leave the shown profile unchanged.
        switch (code)
        {
            case 2000:
                JsonMap data = json.get("data").getJson();
                JsonMap profile = data.get("user_info").getJson();
                // A mapper with UserTypeAdapters registered for UserProfile is built for each
                // response, since the default mapper lacks it.
                JsonMapperBuilder builder = new JsonMapperBuilder();
                JsonMapper gson =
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
