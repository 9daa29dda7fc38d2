/*
 * Retrofit hands the parsed JSON body to success, which passes it to handleResponse. There the
 * "data" array becomes Song objects through SongTypeAdapters, and these either replace the
 * adapter's list or are appended to it. The adapter is cast to SongListView for the first page and
 * to ShowFeedAdapter for later ones, so it must implement both. The fragment's pageToken is read
 * to pick the branch and then overwritten, so it must still hold the requested page's token when
 * the response arrives.
 */
package unnamed;

import com.lornelio.music.fragments.CategoryDetailFragment;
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

/**
 * Loads a category's songs page by page into the fragment's adapter. Only a response code of 2000
 * changes the list or the token; any other code only stops the refresh.
 */
public class CategoryDetailSongsCallback implements Callback {
    final CategoryDetailFragment fragment;

    public CategoryDetailSongsCallback(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            // Here "data" is read as a bare array and "next_key" from the top-level object, not
            // from inside a "data" object as in the other song callbacks.
            JsonElement elem = object.get("data");
            JsonArray songs = elem.getAsJsonArray();

            /* 把返回的json转换成 List<Song>, 用 SongTypeAdapters 解析 */
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            // The TypeToken subclass supplies the full generic type ArrayList<Song>, which a plain
            // class literal cannot carry.
            List<Song> lists = gson.fromJson(songs, new CategoryDetailSongsTypeToken(this).getType());

            /* pageToken 为 "0" 时替换列表, 否则追加 */
            if ("0".equals(fragment.pageToken)) {
                ((SongListView) fragment.adapter).showSongs(lists);
            } else {
                ((ShowFeedAdapter) fragment.adapter).addSongs(lists);
            }

            /* 获取下一次请求需要的nextKey */
            fragment.pageToken = object.get("next_key").getAsString();

            // No noMore flag is set, so an empty page does not end paging here.
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A network or conversion failure leaves the list and pageToken as they were.
        fragment.stopRefreshing();
    }
}
