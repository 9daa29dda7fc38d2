/*
 * Handles the response to SongMenuPopup.confirmDelete: code 2000 posts a DeleteSongEvent on the
 * default EventBus, then notifies the popup's listener.
 */
package unnamed;

import com.lornelio.music.events.DeleteSongEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import de.greenrobot.event.EventBus;

class DeleteSongCallback implements Callback<JsonElement> {
    final SongMenuPopup popup;

    DeleteSongCallback(SongMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void success(JsonElement apiResponse, Response response) {
        handleDeleteResponse(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    public void handleDeleteResponse(JsonElement apiResponse, Response response) {
        // Any other code does nothing; the body must be a JSON object with an integer code field.
        if (apiResponse.getAsJsonObject().get("code").getAsInt() == 2000) {
            DeleteSongEvent event = new DeleteSongEvent();
            // The id comes from popup.song when the response arrives, not when the request was
            // sent.
            event.songId = popup.song.id;
            EventBus.getDefault().post(event);

            if (popup.listener != null) {
                popup.listener.onActionDone();
            }
        }
    }
}
