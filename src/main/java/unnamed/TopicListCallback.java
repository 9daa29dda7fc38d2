/*
 * Loads one page of topics for TopicListFragment, sharing pageToken, adapter and noMore with it.
 * On code 2000 the array under data.songs is parsed with a plain Gson into TopicItem objects.
 * These replace the TopicListAdapter's topics when pageToken is "0" and are appended otherwise.
 * Every path, failure included, ends by stopping the refresh.
 */
package unnamed;

import com.lornelio.music.fragments.TopicListFragment;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TopicListCallback implements Callback {
    final TopicListFragment fragment;

    public TopicListCallback(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    @Override
    public void failure(final RetrofitError error) {
        fragment.stopRefreshing();
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            // The topic array is read from the key songs.
            JsonArray listArray = dataObject.get("songs").getAsJsonArray();

            Gson gson = new Gson();
            Type type = new TopicListTypeToken(this).getType();
            List<TopicItem> topics = gson.fromJson(listArray, type);

            //设置活动
            if ("0".equals(fragment.pageToken)) {
                ((TopicListAdapter) fragment.adapter).setTopics(topics);
            } else {
                ((TopicListAdapter) fragment.adapter).addTopics(topics);
            }

            // data is looked up again from the top-level object, so this reads the same next_key
            // that dataObject holds.
            fragment.pageToken = jsonObject.get("data").getAsJsonObject().get("next_key").getAsString();
            // Only an empty page sets noMore, and this callback never clears it.
            if (topics.size() == 0)
                fragment.noMore = true;

            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }
}
