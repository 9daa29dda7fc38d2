/*
 * Two asynchronous public-music calls that POST a string map as the body and pass the raw JSON
 * reply to the callback.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import com.google.gson.JsonElement;

public interface PublicMusicApi {

    @POST("/api/v1.0/public/music/search.ema")
    void searchPublicMusic(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/public/music/done.ema")
    void donePublicMusic(@Body Map<String, String> body, Callback<JsonElement> cb);

}
