/*
 * Loads collected playlists page by page. "data.playlists" is parsed with PlayListTypeAdapters; it
 * replaces the PlayListAdapter contents when pageToken is "0" and is appended otherwise. The
 * response's "next_key" then becomes the fragment's pageToken, and an empty page sets noMore.
 */
package unnamed;

import com.lornelio.music.fragments.CollectedPlayListFragment;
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

public class CollectedPlayListCallback implements Callback {
    final CollectedPlayListFragment fragment;

    public CollectedPlayListCallback(CollectedPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray items = object.get("data").getAsJsonObject()
                    .get("playlists").getAsJsonArray();
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(PlayList.class, new PlayListTypeAdapters()).create();
            List<PlayList> lists = gson.fromJson(items,
                    new CollectedPlayListTypeToken(this).getType());

            if ("0".equals(fragment.pageToken)) {
                ((PlayListAdapter) fragment.adapter).setPlayLists(lists);
            } else {
                ((PlayListAdapter) fragment.adapter).addPlayLists(lists);
            }
            // The token is stored even for an empty page, so the empty page is marked only through
            // noMore.
            fragment.pageToken = object.get("data").getAsJsonObject().get("next_key").getAsString();
            if (lists.size() == 0) {
                fragment.noMore = true;
            }
        }
        // This call sits outside the code check, so the refresh stops for every response whatever
        // its code; failure stops it too.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
