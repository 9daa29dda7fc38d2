/*
 * Groups unrelated Retrofit calls (device token, release check, location config, a search) that
 * share one shape: a string map POSTed as the body, with the untyped JSON reply delivered
 * asynchronously to the callback.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import com.google.gson.JsonElement;

public interface MiscApi {

    @POST("/api/v1.0/user/update/deviceToken.ema")
    void updateDeviceToken(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/app/checkRelease/android.ema")
    void checkRelease(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.5/const/enjoy/location.ema")
    void fetchLocationConfig(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/search.ema")
    void searchBigSong(@Body Map<String, String> body, Callback<JsonElement> cb);

}
