/*
 * Retrofit callback for a comment delete request: on success it reads the JSON code and tells the
 * owner's adapter which comment was deleted.
 */
package unnamed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

/**
 * Removes the deleted comment from the adapter only on code 2000; failures and other codes leave
 * the list unchanged.
 */
class CommentDeleteCallback implements Callback {

    final CommentController owner;
    final Comment comment;

    CommentDeleteCallback(CommentController commentController, Comment comment) {
        owner = commentController;
        this.comment = comment;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw Callback delivers the body as Object; it must be a JsonElement or the cast
        // throws.
        handleDeleteResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }

    public void handleDeleteResponse(JsonElement apiResponse, Response response) {
        // The body must be a JSON object with a numeric code; without code, get returns null and
        // getAsInt throws.
        int code = apiResponse.getAsJsonObject().get("code").getAsInt();
        if (code == 2000) {
            owner.commentAdapter.onCommentDeleted(comment);
        }
    }
}
