/*
 * Fills the classify screen's category list from a single response. The "data.categories" array is
 * mapped to SongCategory objects and handed to the adapter's setItems, which receives the whole
 * set at once. Paging ends after the first response with code 2000, because noMore is set there;
 * failure and other codes only stop the refresh.
 */
package unnamed;

import com.lornelio.music.fragments.ClassifyFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClassifyCallback implements Callback {
    final ClassifyFragment fragment;

    public ClassifyCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray items = object.get("data").getAsJsonObject().get("categories").getAsJsonArray();

            // A plain Gson with no registered adapters maps SongCategory by its field names.
            Gson gson = new Gson();
            List<SongCategory> lists = gson.fromJson(items, new ClassifyCategoriesTypeToken(this).getType());
            ((DiscoverCategoryAdapter) fragment.adapter).setItems(lists);

            fragment.stopRefreshing();
            fragment.noMore = true;
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
