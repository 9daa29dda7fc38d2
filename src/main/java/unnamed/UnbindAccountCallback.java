/*
 * When the server answers, the response code decides whether the activity's account list changes.
 * Removal comes before the refresh, so the refreshed views already leave out the dropped platform.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

/**
 * Retrofit callback for a request about one ThirdPartyAccount; the stored binding names which
 * platform entry to drop from the activity's accounts.
 */
public class UnbindAccountCallback implements Callback<JsonElement>
{

    final BindAccountActivity activity;
    final ThirdPartyAccount binding;


    public UnbindAccountCallback(
            BindAccountActivity activity, ThirdPartyAccount binding)
    {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onUnbindResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    public void onUnbindResponse(JsonElement apiResponse, Response response)
    {
        // The body must be a JSON object with a numeric "code"; otherwise this line throws instead
        // of falling through to the default branch.
        int code = apiResponse.getAsJsonObject().get("code").getAsInt();
        // Only code 2000 removes binding.platform and refreshes the list; every other code leaves
        // the accounts unchanged.
        switch (code)
        {
            case 2000:
                // Removes by binding.platform, so only that one platform's entry goes, whatever
                // other fields the binding holds.
                BindAccountActivity.getAccounts(activity)
                        .remove(binding.platform);
                BindAccountActivity.refreshAccountViews(activity);
                break;
            default:
                break;
        }
    }
}
