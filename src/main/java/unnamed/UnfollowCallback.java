/*
 * Reports an unfollow request's outcome to an optional listener: onSuccess only on code 2000,
 * onFailure when Retrofit reports a failure, and nothing for any other code.
 */
package unnamed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UnfollowCallback implements Callback {

    final ActionCallbacks.DialogActionListener callback;

    UnfollowCallback(ActionCallbacks.DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void success(Object o, Response response) {
        handleUnfollowResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void handleUnfollowResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeResponse = apiResponse.getAsJsonObject();
        // A reply that is not an object, or that has no code, throws before any listener call.
        int code = wholeResponse.get("code").getAsInt();
        if (code == 2000 && callback != null) {
            callback.onSuccess();
        }
    }
}
