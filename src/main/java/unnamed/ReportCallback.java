package unnamed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Report response handler. Success and failure both do nothing, so no result reaches the user from
 * here.
 */
class ReportCallback implements Callback<anu> {
    final SongMenuPopup popup;

    ReportCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void success(anu apiResponse, Response response) {
        handleSuccess(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    public void handleSuccess(anu apiResponse, Response response) {

    }
}
