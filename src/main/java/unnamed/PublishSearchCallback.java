/*
 * Retrofit callback for a song search in PublishSearchSongFragment. With code 2000, data.songs is
 * parsed via SongTypeAdapters and replaces the adapter's songs in full, with no paging. Refreshing
 * then stops, and the keyboard is hidden if activityRef still yields an activity. Other codes and
 * failed requests only stop refreshing.
 */
package unnamed;

import com.lornelio.music.fragments.PublishSearchSongFragment;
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

public class PublishSearchCallback implements Callback {

    final PublishSearchSongFragment fragment;

    public PublishSearchCallback(PublishSearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleSearchSongs((JsonElement) o, response);
    }

    public void handleSearchSongs(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonArray songsJson = responseBody.get("data").getAsJsonObject().get("songs").getAsJsonArray();
            Gson gson = new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            // Each result replaces the whole list through setSongs, so a search with an empty
            // songs array clears earlier results.
            List<Song> songs = gson.fromJson(songsJson, new PublishSearchSongsType(this).getType());
            ((SearchSongAdapter) fragment.adapter).setSongs(songs);
            fragment.stopRefreshing();
            // activityRef.get() is checked for null before the keyboard is hidden. The keyboard
            // stays open on a non-2000 code or a failure.
            if (fragment.activityRef.get() != null) {
                AppUtils.hideKeyboard(fragment.activityRef.get());
            }
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request leaves the current results in place and only stops refreshing.
        fragment.stopRefreshing();
    }
}
