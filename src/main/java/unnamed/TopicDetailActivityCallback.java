/*
 * Loads a topic's activity details for TopicDetailFragment. On code 2000 the data.activity object
 * is parsed with a plain Gson into a TopicItem and set on the fragment's TopicSongAdapter.
 */
package unnamed;

import com.lornelio.music.fragments.TopicDetailFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TopicDetailActivityCallback implements Callback {
    final TopicDetailFragment fragment;

    public TopicDetailActivityCallback(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object object, Response response) {
        handleResponse((JsonElement) object, response);
    }

    /**
     * Failures are ignored, and the adapter keeps whatever topic it already had.
     */
    @Override
    public void failure(final RetrofitError error) {
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jsonObject = apiResponse.getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        // Other codes do nothing, and no path touches refresh state or a page token.
        if (code == 2000) {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            JsonObject activityObject = dataObject.get("activity").getAsJsonObject();

            // No type adapters are registered, so TopicItem is mapped by its own fields.
            Gson gson = new Gson();
            TopicItem topic = gson.fromJson(activityObject, TopicItem.class);

            //设置活动
            ((TopicSongAdapter) fragment.adapter).setTopic(topic);
        }
    }
}
