/*
 * Declares asynchronous Retrofit calls for playlists: each POSTs a string map as the body and
 * returns the untyped JSON reply through the callback.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import com.google.gson.JsonElement;

public interface PlaylistApi {

    @POST("/api/v1.0/playlist/collectList.ema")
    void collectedPlaylists(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Collecting and uncollecting are separate endpoints rather than a toggle, so the caller must
     * choose the call that matches the state it wants.
     */
    @POST("/api/v1.0/playlist/uncollected.ema")
    void uncollectPlaylist(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/playlist/collected.ema")
    void collectPlaylist(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/playlist/detail.ema")
    void playlistDetail(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/playlist/songList.ema")
    void playlistSongs(@Body Map<String, String> body, Callback<JsonElement> cb);
}
