/*
 * Declares asynchronous Retrofit calls for discovery content: each method POSTs a string-to-string
 * map as the request body and passes the raw JSON reply to the callback, so parsing is left to the
 * caller.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import com.google.gson.JsonElement;

public interface DiscoveryApi {

    /**
     * Paths are relative and carry their own version segment, so the host comes from whichever
     * adapter builds this interface.
     */
    @POST("/api/v1.0/playlist/editorPick.ema")
    void editorPickPlaylists(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/discovery/banners.ema")
    void discoveryBanners(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.5/activity/lists.ema")
    void activityLists(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.2/song/category/new.ema")
    void newSongCategories(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.4/discovery/index.ema")
    void discoveryIndex(@Body Map<String, String> body, Callback<JsonElement> cb);
}
