/*
 * Reports the outcome of a collect or uncollect request to an optional listener: onSuccess only
 * for code 2000, and onFailure when Retrofit reports a failure.
 */
package unnamed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CollectCallback implements Callback {

    /**
     * May be null; every call on it is guarded.
     */
    final ActionCallbacks.DialogActionListener callback;

    CollectCallback(ActionCallbacks.DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void success(Object o, Response response) {
        handleCollectResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void handleCollectResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeResponse = apiResponse.getAsJsonObject();
        int code = wholeResponse.get("code").getAsInt();
        // Other codes call neither listener method, so the caller hears nothing.
        if (code == 2000) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
