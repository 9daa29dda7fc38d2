/*
 * Replaces the discover adapter's banners with the "data.banners" array, mapped to BannerModel by
 * a default Gson. It never calls stopRefreshing and does nothing on failure or on a code other
 * than 2000. In those cases the banners stay as they were and the refresh state is untouched.
 */
package unnamed;

import com.lornelio.music.fragments.DiscoverFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DiscoverBannersCallback implements Callback {
    final DiscoverFragment fragment;

    public DiscoverBannersCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray items = object.get("data").getAsJsonObject().get("banners").getAsJsonArray();

            // No pageToken is read or written; each response replaces the whole banner set.
            Gson gson = new Gson();
            List<BannerModel> lists = gson.fromJson(items, new DiscoverBannersTypeToken(this).getType());
            ((DiscoverAdapter) fragment.adapter).setBanners(lists);
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
