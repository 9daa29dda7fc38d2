/*
 * Posts a status with text and a URL to the Weibo API as form-encoded fields, with the access
 * token sent as a query parameter rather than in the body.
 */
package unnamed;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;
import com.google.gson.JsonElement;

public interface WeiboApi {

    @FormUrlEncoded
    @POST("/2/statuses/upload_url_text.json")
    void uploadStatusWithUrl(@Query("access_token") String token,
                             @Field("status") String status, @Field("url") String url, Callback<JsonElement> cb);

}
