/*
 * Retrofit callback for a device token request that keeps the main activity it was built with and
 * acts on neither outcome.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

/**
 * Both the response body and failures are ignored, so the request's result has no effect here.
 */
public class DeviceTokenCallback implements Callback {
    final MainActivity activity;

    public DeviceTokenCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is still cast to JsonElement first, so any other type throws before the empty
        // handler runs.
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement body, Response response) {
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
