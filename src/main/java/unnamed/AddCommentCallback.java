/*
 * Turns the reply to a posted comment into updates on the owning CommentController: on code 2000
 * the data object becomes a Comment for the adapter, the list may scroll, and the reply state
 * resets.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Applies a newly posted comment. Failures and other codes leave the input as it is and enable the
 * send button again, so the comment can be sent again.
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
        owner.sendButton.setEnabled(true);
    }

    public void handleAddCommentResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeJson = apiResponse.getAsJsonObject();
        // A reply that is not a JSON object, or that has no code, throws here before any state
        // changes.
        int code = wholeJson.get("code").getAsInt();
        if (code == 2000) {
            JsonObject dataJson = wholeJson.get("data").getAsJsonObject();

            // A Gson with CommentTypeAdapters registered for Comment is built on each reply, so
            // that adapter decides how the data object maps to fields.
            final Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Comment.class, new CommentTypeAdapters())
                    .create();
            Comment newComment = gson.fromJson(dataJson, Comment.class);
            // Song comments go to onCommentAdded; the fullSong type goes to
            // onFullSongCommentAdded.
            if (owner.type == CommentController.CommentType.song) {
                owner.commentAdapter.onCommentAdded(newComment);
            } else {
                owner.commentAdapter.onFullSongCommentAdded(newComment);
            }
            // Only song lists scroll, to the last index: 5 items give position 4, and the scroll
            // runs 200 ms later through scrollToPosition.
            if (owner.type == CommentController.CommentType.song) {
                owner.scrollToPosition(((RecyclerView.Adapter) owner.commentAdapter).getItemCount() - 1);
            }
            // Null clears the input, restores the default hint and enables send again.
            owner.setReplyTarget(null);
            AppUtils.hideKeyboard(owner.activityRef.get());
        } else {
            owner.sendButton.setEnabled(true);
        }
    }
}
