/*
 * Loads the discover screen's playlists page by page into the DiscoverAdapter, which also receives
 * banners from DiscoverBannersCallback. "data.playlists" is parsed with PlayListTypeAdapters; a
 * pageToken of "0" replaces the list and any other token appends. The response's "next_key" then
 * becomes the fragment's pageToken.
 */
package unnamed;

import com.lornelio.music.fragments.DiscoverFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DiscoverPlayListCallback implements Callback {
    final DiscoverFragment fragment;

    public DiscoverPlayListCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray items = object.get("data").getAsJsonObject().get("playlists").getAsJsonArray();

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(PlayList.class, new PlayListTypeAdapters()).create();
            List<PlayList> lists = gson.fromJson(items, new DiscoverPlayListTypeToken(this).getType());

            if ("0".equals(fragment.pageToken)) {
                ((DiscoverAdapter) fragment.adapter).setPlayLists(lists);
            } else {
                ((DiscoverAdapter) fragment.adapter).addPlayLists(lists);
            }
            fragment.pageToken = object.get("data").getAsJsonObject().get("next_key").getAsString();
            // An empty page marks noMore, while the token above is still stored.
            if (lists.size() == 0) {
                fragment.noMore = true;
            }
        }
        // Runs for every response whatever its code, so the refresh stops once the server answers;
        // failure stops it as well.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
