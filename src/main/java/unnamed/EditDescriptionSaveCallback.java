/*
 * Retrofit callback for the description save: only for a reply "code" of 2000 does it post a
 * ChangeUserNameAndDesEvent with the new description, hide the keyboard and close the activity.
 * Any other code leaves the editor open.
 */
package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import de.greenrobot.event.EventBus;

public class EditDescriptionSaveCallback implements Callback<JsonElement>
{

    final EditDescriptionActivity activity;


    public EditDescriptionSaveCallback(
            EditDescriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onSaveResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    public void onSaveResponse(JsonElement apiResponse, Response response)
    {
        // A reply without a "code" member makes get return null, so this line throws.
        int code = apiResponse.getAsJsonObject().get("code").getAsInt();
        switch (code)
        {
            case 2000:
                ChangeUserNameAndDesEvent notifyEvent =
                        new ChangeUserNameAndDesEvent();
                // The text is read from the input field when the reply arrives, not when the
                // request was sent.
                notifyEvent.description = EditDescriptionActivity.getInputText(activity);
                EventBus.getDefault().post(notifyEvent);
                AppUtils.hideKeyboard(activity);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
