/*
 * Two asynchronous notice calls, each POSTing a string map as the body and handing the raw JSON
 * reply to the callback.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import com.google.gson.JsonElement;

public interface NoticeApi {

    @POST("/api/v1.0/notice/lists.ema")
    void noticeLists(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.3/notice/new.ema")
    void newNotice(@Body Map<String, String> body, Callback<JsonElement> cb);

}
