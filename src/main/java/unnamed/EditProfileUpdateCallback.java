/*
 * Retrofit callback for a profile info update: a successful reply is handed to onUpdateResponse,
 * which reports the save with a snackbar.
 */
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
     * Shows the success snackbar only when the reply's "code" is 2000, so a rejected change is not
     * reported as saved.
     */
    public void onUpdateResponse(JsonElement apiResponse, Response response)
    {
        // Any other code shows nothing. A reply lacking "code" makes get return null, so this line
        // throws.
        if (apiResponse.getAsJsonObject().get("code").getAsInt() == 2000)
        {
            EditProfileActivity.showSnackbarFor(activity,
                    activity.getString(R.string.update_user_info_suc));
        }
    }
}
