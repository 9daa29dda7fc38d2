/*
 * Declares Retrofit calls to social-platform HTTP endpoints. Each method is asynchronous and
 * delivers the raw JSON to its Callback, with every parameter sent as a query-string value.
 */
package unnamed;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;
import com.google.gson.JsonElement;

public interface SocialApi {
    @GET("/2/account/get_uid.json")
    void getUid(@Query("access_token") String accessToken, Callback<JsonElement> cb);

    @GET("/2/users/show.json")
    void getUserInfo(@Query("access_token") String accessToken, @Query("uid") String uid, Callback<JsonElement> cb);

    /**
     * The fixed grant_type stays in the path, and Retrofit appends appid, code and secret after
     * it.
     */
    @GET("/sns/oauth2/access_token?grant_type=authorization_code")
    void getAccessToken(@Query("appid") String appid, @Query("code") String code, @Query("secret") String secret, Callback<JsonElement> cb);

    @GET("/sns/userinfo")
    void getWechatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid, Callback<JsonElement> cb);

    @GET("/user/get_user_info")
    void getQqUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid, @Query("appid") String appid, Callback<JsonElement> cb);
}
