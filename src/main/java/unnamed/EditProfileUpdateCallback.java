package unnamed;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.EditProfileActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

public class EditProfileUpdateCallback implements Callback<JsonElement>
{

    final EditProfileActivity activity;


    public EditProfileUpdateCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onUpdateResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    /**
     * Shows the success snackbar for every response Retrofit reports as success, without reading
     * "code".
     */
    public void onUpdateResponse(JsonElement apiResponse, Response response)
    {
        EditProfileActivity.showSnackbarFor(activity,
                activity.getString(R.string.update_user_info_suc));
    }
}
