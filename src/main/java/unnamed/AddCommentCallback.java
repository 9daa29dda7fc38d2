package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Applies a newly posted comment. Failures and other codes leave the input and the disabled send
 * button as they are.
 */
class AddCommentCallback implements Callback {

    final CommentController owner;

    AddCommentCallback(CommentController commentController) {
        owner = commentController;
    }

    @Override
    public void success(Object o, Response response) {
        handleAddCommentResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }

    public void handleAddCommentResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeJson = apiResponse.k();
        int code = wholeJson.b("code").e();
        if (code == 2000) {
            JsonObject dataJson = wholeJson.b("data").k();

            // CommentTypeAdapters is required to parse the reply's data object into a Comment.
            final Gson gson = new GsonBuilder()
                    .a(Comment.class, new CommentTypeAdapters())
                    .a();
            Comment newComment = gson.fromJson(dataJson, Comment.class);
            // Any type other than song, null included, goes to onFullSongCommentAdded.
            if (owner.type == CommentController.CommentType.song) {
                owner.commentAdapter.onCommentAdded(newComment);
            } else {
                owner.commentAdapter.onFullSongCommentAdded(newComment);
            }
            // Only song comments scroll, to the last adapter position; the cast assumes
            // commentAdapter is also a RecyclerView.Adapter.
            if (owner.type == CommentController.CommentType.song) {
                owner.scrollToPosition(((RecyclerView.Adapter) owner.commentAdapter).a() - 1);
            }
            // Clears the input and re-enables send.
            owner.setReplyTarget(null);
            Hud.hideSoftInput(owner.activityRef.get());
        }
    }
}
