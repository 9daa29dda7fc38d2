/*
 * Retrofit callback for the location request of the profile editor. On success the body's data
 * array is parsed into CategoryNode objects and given to the activity through setCities; on
 * failure nothing happens, so the city list stays as it was.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class EditProfileLocationCallback implements Callback<JsonElement>
{

    /**
     * Set once in the constructor; setCities receives it together with the parsed list.
     */
    final EditProfileActivity activity;


    public EditProfileLocationCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement apiResponse, Response response)
    {
        onLocationResponse(apiResponse, response);
    }

    /**
     * The error is dropped without retry or message, so the activity keeps whatever cities it
     * already had.
     */
    @Override
    public void failure(RetrofitError error)
    {

    }

    /**
     * Reads the "data" array without checking "code", then parses it as a list of CategoryNode and
     * hands it to setCities.
     */
    public void onLocationResponse(JsonElement apiResponse, Response response)
    {
        // The body must be an object whose data field is an array; without it, get returns null
        // and the chain throws.
        JsonArray array =
                apiResponse.getAsJsonObject().get("data").getAsJsonArray();
        Gson gson = new Gson();
        // fromJson needs the full generic list type from the token; with a bare List type, Gson
        // would build maps instead of CategoryNode objects.
        List<CategoryNode> items =
                gson.fromJson(array, new ProfileItemListTypeToken(this).getType());
        // An empty data array still reaches setCities, as an empty list.
        EditProfileActivity.setCities(activity, items);
    }
}
