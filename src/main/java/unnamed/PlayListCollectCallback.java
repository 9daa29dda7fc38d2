/*
 * Retrofit callback for a playlist collect request. A successful reply goes to onCollectResult,
 * which may invert the header playlist's isCollected flag, while a failed request is ignored.
 */
package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

public class PlayListCollectCallback implements Callback<JsonElement> {
    final PlayListHeaderView headerView;

    public PlayListCollectCallback(PlayListHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void success(JsonElement apiResponse, Response response) {
        onCollectResult(apiResponse, response);
    }

    /**
     * Flips the collected flag only on a code-2000 reply; other codes and a failure leave the
     * flag unchanged.
     */
    public void onCollectResult(JsonElement apiResponse, Response response) {
        // The reply must be a JSON object with a numeric code field; another element type or a
        // missing code throws here instead of being skipped.
        if (apiResponse.getAsJsonObject().get("code").getAsInt() == 2000)
            PlayListHeaderView.getPlayList(headerView).isCollected = !PlayListHeaderView.getPlayList(headerView).isCollected;
    }


    @Override
    public void failure(RetrofitError error) {

    }
}
