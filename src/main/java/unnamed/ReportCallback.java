/*
 * Receives the response to SongMenuPopup.reportSong's request; success hands the body and response
 * to handleSuccess, and the popup that sent the report is kept in a field.
 */
package unnamed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;

class ReportCallback implements Callback<JsonElement> {
    final SongMenuPopup popup;

    ReportCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void success(JsonElement apiResponse, Response response) {
        handleSuccess(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    public void handleSuccess(JsonElement apiResponse, Response response) {

    }
}
