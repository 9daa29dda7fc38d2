/*
 * Declares asynchronous Retrofit calls for accounts, profiles, follows and bound accounts. Most
 * POST a string map as the body and hand back the raw JSON reply in the callback; uploadAvatar is
 * the multipart exception. Nothing is cached or shared here, so every call reaches the server.
 */
package unnamed;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;
import com.google.gson.JsonElement;

public interface UserApi {

    /**
     * Login and logout use v1.5 paths, the same version as the bind calls below.
     */
    @POST("/api/v1.5/account/login.ema")
    void login(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.5/account/logout.ema")
    void logout(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/user/profile.ema")
    void fetchProfile(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/userSong/publicList.ema")
    void getUserSongs(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Follow and fan lists are paged or filtered only by whatever keys the caller puts in the body
     * map.
     */
    @POST("/api/v1.2/userRelation/followList.ema")
    void followList(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.2/userRelation/fansList.ema")
    void fansList(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/userSong/collectList.ema")
    void collectedSongList(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.4/suggested/user.ema")
    void suggestedUsers(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.4/user/search.ema")
    void searchUsers(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Follow and unfollow are separate endpoints, so the caller chooses by the relation it wants
     * to reach.
     */
    @POST("/api/v1.2/userRelation/follow.ema")
    void followUser(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.2/userRelation/unfollow.ema")
    void unfollowUser(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/user/updateProfile.ema")
    void updateProfile(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Multipart upload: the image goes in part file_input and uid as a separate string part, with
     * no map body.
     */
    @Multipart
    @POST("/api/v1.0/user/uploadAvatar.ema")
    void uploadAvatar(@Part("file_input") TypedOutput typedFile,
                      @Part("uid") String uid, Callback<JsonElement> cb);

    /**
     * Lists, binds and unbinds third-party accounts; each call is independent, so listing after a
     * bind shows the new state only once the bind reply arrives.
     */
    @POST("/api/v1.5/account/bindLists.ema")
    void bindList(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.5/account/bind.ema")
    void bindAccount(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.5/account/unbind.ema")
    void unbindAccount(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/user/feedback.ema")
    void sendFeedback(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Friend list from the linked Weibo account, served by this app's server rather than the
     * WeiboApi interface.
     */
    @POST("/api/v1.3/weibo/friendList.ema")
    void weiboFriends(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/collectedUser.ema")
    void collectedByUser(@Body Map<String, String> body, Callback<JsonElement> cb);

}
