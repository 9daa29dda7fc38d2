/*
 * Retrofit callback for a like request; only a response with code 2000 flips the song's liked flag
 * and moves its like count one step in the matching direction, and network failures are ignored.
 */
package unnamed;

import com.lornelio.music.views.ShowFeedView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

public class ShowFeedLikeCallback implements Callback
{
    final ShowFeedView view;

    public ShowFeedLikeCallback(ShowFeedView view)
    {
        this.view = view;
    }

    public void onLikeResult(JsonElement apiData, Response response)
    {
        // Throws if the body is not a JSON object or lacks a numeric "code" field.
        int code = apiData.getAsJsonObject().get("code").getAsInt();
        if(code == 2000) {
            view.song.isLiked = !view.song.isLiked;
            // Example: liked false with likeNum 5 becomes liked true and 6; a second success
            // returns it to false and 5.
            view.song.likeNum = view.song.isLiked?view.song.likeNum + 1:view.song.likeNum - 1;
        }

    }

    @Override
    public void success(Object data, Response response)
    {
        // The cast assumes the converter produced a JsonElement body.
        this.onLikeResult((JsonElement)data, response);
    }

    @Override
    public void failure(RetrofitError retrofitError)
    {

    }
}
