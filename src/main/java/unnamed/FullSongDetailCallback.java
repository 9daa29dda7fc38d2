/*
 * Handles the reply to a song detail request: on success it parses the JSON body, stores the song
 * on the fragment, feeds the comment presenter and adapter, updates the collect view and saves the
 * paging key. On failure it only ends the refresh. Every path that returns normally ends with
 * stopRefreshing, so the fragment's loading indicator is not left running.
 */
package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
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
 * Binds a song detail response to the fragment: song, comments and collect state. Refreshing stops
 * for every response.
 */
public class FullSongDetailCallback implements Callback {

    /**
     * The fragment whose fields, adapter and views this callback writes; fixed at construction.
     */
    final FullSongDetailFragment fragment;

    public FullSongDetailCallback(FullSongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw Callback delivers an Object; the cast expects the body to have been converted to
        // Gson's JsonElement, and any other type throws ClassCastException.
        handleSongDetail((JsonElement) o, response);
    }

    public void handleSongDetail(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        // Only a code of 2000 changes the fragment. Any other code skips straight to
        // stopRefreshing below.
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonObject data = responseBody.get("data").getAsJsonObject();
            JsonObject songJson = data.get("song").getAsJsonObject();
            JsonArray comments = data.get("comments").getAsJsonArray();
            // A Gson with the Comment and Song adapters registered is built per response, so the
            // song object and every comment in the array go through those adapters.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Comment.class, new CommentTypeAdapters())
                    .registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            Song song = gson.fromJson(songJson, Song.class);
            // Gson takes the element type from CommentListType's getType(), so each array entry is
            // converted as a Comment through the registered adapter.
            List<Comment> commentList = gson.fromJson(comments, new CommentListType(this).getType());
            FullSongDetailFragment.setSong(fragment, song);
            // A non-zero songId already held by the fragment replaces both id fields of the parsed
            // song.
            if (fragment.songId != 0) {
                FullSongDetailFragment.getSong(fragment).id = fragment.songId;
                FullSongDetailFragment.getSong(fragment).songId = fragment.songId;
            }
            // bindSong runs after the id override, so the presenter sees the fragment's songId
            // rather than the parsed one. The adapter then gets the presenter's comments, the
            // header song and the parsed comment list, in that order.
            FullSongDetailFragment.getCommentPresenter(fragment).bindSong(FullSongDetailFragment.getSong(fragment));
            ((FullSongAdapter) fragment.adapter).addComments(FullSongDetailFragment.getCommentPresenter(fragment).comments);
            ((FullSongAdapter) fragment.adapter).setHeaderSong(song);
            ((FullSongAdapter) fragment.adapter).setComments(commentList);
            // The collect view mirrors isCollected from the parsed song.
            FullSongDetailFragment.getCollectView(fragment).setSelected(FullSongDetailFragment.getSong(fragment).isCollected);
            // Stored only on code 2000, so any other code leaves the earlier pageToken in place.
            fragment.pageToken = data.get("next_key").getAsString();
        }
        // This is outside the code check, so the indicator is cleared whatever code came back.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed call changes nothing on screen except ending the refresh.
        fragment.stopRefreshing();
    }
}
