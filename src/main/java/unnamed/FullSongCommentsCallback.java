/*
 * Loads a song's comments page by page. "data.comments" is parsed with CommentTypeAdapters and
 * always appended to the FullSongAdapter, with no replace branch for a first page. Before each
 * append, the adapter's header song is set again to the song held by the fragment's comment
 * presenter.
 */
package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FullSongCommentsCallback implements Callback {
    final FullSongDetailFragment fragment;

    public FullSongCommentsCallback(FullSongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonObject data = object.get("data").getAsJsonObject();
            JsonArray array = data.get("comments").getAsJsonArray();

            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(Comment.class, new CommentTypeAdapters()).create();
            List<Comment> lists = gson.fromJson(array, new FullSongCommentsTypeToken(this).getType());
            ((FullSongAdapter) fragment.adapter).setHeaderSong(FullSongDetailFragment.getCommentPresenter(fragment).song);
            ((FullSongAdapter) fragment.adapter).addComments(lists);
            // An empty page marks noMore, and the next_key below is stored either way.
            if (lists.size() == 0) {
                fragment.noMore = true;
            }
            fragment.pageToken = data.get("next_key").getAsString();
        }
        // This call is outside the code check, so the refresh stops for any response code; failure
        // stops it too.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
