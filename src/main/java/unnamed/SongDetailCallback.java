/*
 * Retrofit callback that fills SongDetailFragment with one song and all its comments. A code-2000
 * response is parsed with one Gson that knows both the Comment and Song adapters. The song is
 * stored on the fragment and bound to its input helper, and the adapter then gets comments and the
 * playing song. The whole comment list arrives at once, so noMore is set and refreshing stops. A
 * failed request only stops refreshing.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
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

public class SongDetailCallback implements Callback {
    final SongDetailFragment fragment;

    public SongDetailCallback(SongDetailFragment fragment) {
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
        // Code 4004 goes to confirmDelete, and any other code but 2000 only stops refreshing. Code
        // 2000 is read as a full song response with data, song and comments.
        if (code == 4004) {
            SongDetailFragment.confirmDelete(fragment);
        } else if (code != 2000) {
            fragment.stopRefreshing();
        } else {
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            JsonObject songObject = dataObject.get("song").getAsJsonObject();
            JsonArray commentArray = dataObject.get("comments").getAsJsonArray();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Comment.class, new CommentTypeAdapters())
                    .registerTypeAdapter(Song.class, new SongTypeAdapters())
                    .create();
            Song song = gson.fromJson(songObject, Song.class);
            // The token's getType keeps the List<Comment> element type, which Gson needs because a
            // plain class literal would lose it.
            Type type = new SongDetailCommentTypeToken(this).getType();
            List<Comment> comments = gson.fromJson(commentArray, type);

            SongDetailFragment.setSong(fragment, song);
            // bindSong gets the song read back through getSong after setSong, so the helper sees
            // the song just stored. The adapter calls below read the helper's comments only after
            // this binding.
            SongDetailFragment.getInputHelper(fragment).bindSong(SongDetailFragment.getSong(fragment));

            ((SongCommentAdapter) fragment.adapter).setComments(SongDetailFragment.getInputHelper(fragment).comments);
            ((SongCommentAdapter) fragment.adapter).setPlayingSong(song);
            ((SongCommentAdapter) fragment.adapter).setComments(comments);

            // Comments come in one response without paging, so noMore is set on every successful
            // load, even when the comments array is empty.
            fragment.noMore = true;
            fragment.stopRefreshing();
        }
    }
}
