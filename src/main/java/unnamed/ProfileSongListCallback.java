/*
 * Retrofit callback for the paged song list in ProfileSongListFragment, where the page token is
 * kept in nextKey. With code 2000, data.songs is parsed via SongTypeAdapters, then either replaces
 * the ShowFeedAdapter's songs or is appended to them. The callback then sets noMore on an empty
 * page, advances nextKey from data.next_key and stops refreshing. Other codes and failed requests
 * only stop refreshing.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileSongListFragment;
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

public class ProfileSongListCallback implements Callback {

    final ProfileSongListFragment fragment;

    public ProfileSongListCallback(ProfileSongListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleProfileSongList((JsonElement) o, response);
    }

    public void handleProfileSongList(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonObject data = responseBody.get("data").getAsJsonObject();
            JsonArray songsJson = data.get("songs").getAsJsonArray();
            Gson gson = new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            List<Song> songs = gson.fromJson(songsJson, new ProfileSongListType(this).getType());
            // The first page is the exact string "0" in nextKey; a null or empty nextKey is
            // treated as a later page and appends.
            if ("0".equals(fragment.nextKey))
                ((ShowFeedAdapter) fragment.adapter).showSongs(songs);
            else
                ((ShowFeedAdapter) fragment.adapter).addSongs(songs);
            // An empty page sets noMore, and this class never resets it.
            if (songs.size() == 0)
                fragment.noMore = true;
            // For example, a next_key of "60" makes the following response go to addSongs, while
            // "0" would send it back to showSongs.
            fragment.nextKey = data.get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Failure leaves nextKey, noMore and the list unchanged and only stops refreshing.
        fragment.stopRefreshing();
    }
}
