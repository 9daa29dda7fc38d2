/*
 * Closes the feedback screen once a submission request completes. A success body whose "code" is
 * 2000, or any request failure, hides the keyboard and finishes the activity.
 */
package unnamed;

import com.lornelio.music.activities.FeedbackActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

public class FeedbackCallback implements Callback {
    final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleSuccess((JsonElement) o, response);
    }

    public void handleSuccess(JsonElement body, Response response) {
        // Any other code leaves the screen open with nothing shown, so the user can edit the text
        // and send again.
        if (body.getAsJsonObject().get("code").getAsInt() == 2000) {
            AppUtils.hideKeyboard(this.activity);
            this.activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        AppUtils.hideKeyboard(this.activity);
        this.activity.finish();
    }
}
