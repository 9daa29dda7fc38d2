/*
 * Declares asynchronous Retrofit calls for feeds, songs, their comments and activities. All but
 * one POST a string-to-string map as the request body; the server's reply arrives as an untyped
 * JsonElement in the callback, so each caller extracts its own fields. The interface holds no
 * state, and calls may be made in any order.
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

public interface SongApi {

    /**
     * The hot and follow feeds sit under different API versions, so their request keys may differ.
     */
    @POST("/api/v1.0/feed/hot.ema")
    void hotFeed(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.3/feed/follow.ema")
    void followFeed(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/feed/editorPickCateogry.ema")
    void editorPickCategories(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.3/song/category/editorPick.ema")
    void songEditorPick(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Big-song and song comments use separate endpoint families with different versions, so a
     * comment must be sent to the family its parent item belongs to.
     */
    @POST("/api/v1.0/bigSong/commentLists.ema")
    void bigSongComments(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/detail.ema")
    void bigSongDetail(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/delComment.ema")
    void deleteBigSongComment(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.1/song/delComment.ema")
    void deleteSongComment(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/addComment.ema")
    void addBigSongComment(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.1/song/addComment.ema")
    void addSongComment(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/delete.ema")
    void deleteSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/report.ema")
    void reportSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.1/song/detail.ema")
    void songDetail(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Activity detail and creating a user song share the v1.4 activity path.
     */
    @POST("/api/v1.4/activity/detail.ema")
    void activityDetail(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.4/activity/userSong/new.ema")
    void createUserSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Uncollect and collect are separate calls rather than a toggle; the caller picks the one
     * matching the desired state.
     */
    @POST("/api/v1.0/bigSong/uncollected.ema")
    void uncollectBigSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/collected.ema")
    void collectBigSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/liked.ema")
    void likeSong(@Body Map<String, String> body, Callback<JsonElement> cb);

    /**
     * Unlike the other calls this is multipart: the file is sent in a part named file_input and
     * uid travels as its own string part, so there is no map body.
     */
    @Multipart
    @POST("/api/v1.0/public/music/uploadPhoto.ema")
    void uploadPhoto(@Part("file_input") TypedOutput typedFile,
                     @Part("uid") String uid,
                     Callback<JsonElement> cb);
}
