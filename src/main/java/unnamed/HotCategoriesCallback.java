/*
 * Retrofit callback for the hot categories request. On a response whose code is 2000, it turns
 * data.categories into a JSON string, applies that string to the fragment's tiles, then stores it
 * through SpUtils under HOT_TILE_DATA. Other codes and failed requests change nothing.
 */
package unnamed;

import com.lornelio.music.fragments.HotFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HotCategoriesCallback implements Callback {
    final HotFragment fragment;

    public HotCategoriesCallback(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleHotCategories((JsonElement) o, response);
    }

    public void handleHotCategories(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        // Any code other than 2000 is ignored. If code, data or categories is absent,
        // JsonObject.get returns null and the chained call throws.
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonArray categoriesArray = responseBody.get("data").getAsJsonObject().get("categories").getAsJsonArray();
            String itemsJson = categoriesArray.toString();

            // save and apply hot tiles
            HotFragment.applyTilesVisibility(fragment, itemsJson);
            // The exact JSON text that was applied is saved, so a later read of HOT_TILE_DATA gets
            // the raw categories array.
            SpUtils.putString(fragment.activityRef.get(), "HOT_TILE_DATA", itemsJson);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        //empty
    }
}
