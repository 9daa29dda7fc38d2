package unnamed;

import com.lornelio.music.activities.EditProfileActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditProfileListCallback implements Callback<ApiResponse>
{

    final EditProfileActivity activity;


    public EditProfileListCallback(
            EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(ApiResponse apiResponse, Response response)
    {
        onListResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error)
    {

    }

    /**
     * Reads the "data" array without checking "code", then parses it as a list of CategoryNode and
     * hands it to setCities.
     */
    public void onListResponse(ApiResponse apiResponse, Response response)
    {
        JsonList array =
                apiResponse.getJson().get("data").getAsJsonArray();
        JsonMapper gson = new JsonMapper();
        List<CategoryNode> items =
                gson.fromJson(array, new ProfileItemListTypeToken(this).getType());
        EditProfileActivity.setCities(activity, items);
    }
}
