/*
 * Handles one page of song search results for SearchSongFragment, sharing pageToken, adapter and
 * noMore with it. On code 2000 the songs array under data is parsed with SongTypeAdapters. The
 * songs are shown fresh in the CollectSongAdapter when pageToken is "0" and appended otherwise,
 * and data.next_key becomes the next token. The refresh then stops and the keyboard is hidden,
 * while failures and other codes only stop the refresh.
 */
package unnamed;

import com.lornelio.music.fragments.SearchSongFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SearchSongCallback implements Callback {
    final SearchSongFragment fragment;

    public SearchSongCallback(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        // The body is cast to JsonElement, so any other body type throws ClassCastException here.
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        // Other codes skip everything but stopping the refresh.
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            // Both songs and next_key are read from data, not from the top level.
            JsonArray songList = dataObject.get("songs").getAsJsonArray();

            //解析歌曲列表，更新adapter数据
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Song.class, new SongTypeAdapters())
                    .create();

            Type type = new SearchSongTypeToken(this).getType();
            List<Song> songs = gson.fromJson(songList, type);
            // For example, a first request with token "0" calls showSongs, and a later one with a
            // stored next_key calls addSongs.
            if ("0".equals(fragment.pageToken)) {
                ((CollectSongAdapter) fragment.adapter).showSongs(songs);
            } else {
                ((CollectSongAdapter) fragment.adapter).addSongs(songs);
            }
            //设置下一页数据key
            fragment.pageToken = dataObject.get("next_key").getAsString();

            if (songs.size() == 0)
                fragment.noMore = true;

            //停止加载动画
            fragment.stopRefreshing();
            // Hides the keyboard as well as the list's refresh indicator, so the results can be seen.
            AppUtils.hideKeyboard(fragment.activityRef.get());
        } else {
            fragment.stopRefreshing();
        }
    }
}
