/*
 * Loads the user's collected songs page by page. Songs from "data.songs" are parsed with
 * SongTypeAdapters and tagged for the collect cache; they replace the CollectAdapter list when
 * pageToken is "0" and are appended otherwise. pageToken is read before the update and overwritten
 * after it, so each response advances the fragment to the "next_key" it carries.
 */
package unnamed;

import com.lornelio.music.fragments.CollectFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CollectSongsCallback implements Callback {
    final CollectFragment fragment;

    public CollectSongsCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray songs = object.get("data").getAsJsonObject().get("songs")
                    .getAsJsonArray();

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            List<Song> lists = gson.fromJson(songs, new CollectSongsTypeToken(this).getType());

            // The tags are set before the list reaches the adapter, so every shown song carries
            // cacheDir collect and a songId copied from its id.
            for (Song song : lists) {
                song.cacheDir = Song.CacheType.collect;
                song.songId = song.id;
            }

            if ("0".equals(fragment.pageToken)) {
                ((CollectAdapter) fragment.adapter).showSongs(lists);
            } else {
                ((CollectAdapter) fragment.adapter).addSongs(lists);
            }

            // An empty page still stores the new token, and no noMore flag is set.
            fragment.pageToken = object.get("data").getAsJsonObject().get("next_key").getAsString();

            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
