/*
 * Handles the reply to an avatar upload. With code 2000, it writes the returned avatar string into
 * the activity's profile and redraws the profile. It then posts an UpdateProfileEvent holding that
 * profile and shows a success snackbar. Any other code changes nothing.
 */
package unnamed;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.events.UpdateProfileEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;

public class EditProfileAvatarCallback implements Callback<JsonElement>
{

    final EditProfileActivity activity;


    public EditProfileAvatarCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onAvatarResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    public void onAvatarResponse(JsonElement apiResponse, Response response)
    {
        // If the reply lacks a "code" or "data" member, get returns null and the next call in the
        // chain throws.
        JsonObject json = apiResponse.getAsJsonObject();
        int code = json.get("code").getAsInt();
        switch (code)
        {
            case 2000:
                JsonObject data = json.get("data").getAsJsonObject();
                // The avatar is stored before showProfileFor and the event post, so both the
                // redraw and the event's profile carry the new value.
                EditProfileActivity.getProfile(activity).avatar =
                        data.get("avatar").getAsString();
                EditProfileActivity.showProfileFor(activity, EditProfileActivity.getProfile(activity));
                UpdateProfileEvent event = new UpdateProfileEvent();
                event.profile = EditProfileActivity.getProfile(activity);
                EventBus.getDefault().post(event);
                EditProfileActivity.showSnackbarFor(activity,
                        activity.getString(R.string.update_avatar_suc));
                break;
            default:
                break;
        }

    }
}
