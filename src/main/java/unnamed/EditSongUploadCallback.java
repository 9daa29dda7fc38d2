/*
 * Handles the result of uploading an image for the edited song. On code 2000 it stores the
 * returned "data.path" on the fragment and points both the song's photoUrl and the album cover
 * view at that path under a fixed base address. Other codes and failures change nothing.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.fragments.EditSongFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EditSongUploadCallback implements Callback {
    final EditSongFragment fragment;

    public EditSongUploadCallback(EditSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonObject data = object.get("data").getAsJsonObject();
            // The path must be stored first, because the Uri below reads it back through
            // getSongPath.
            EditSongFragment.setSongPath(fragment, data.get("path").getAsString());

            /* 显示图片 */
            Uri uri = Uri.parse("http://www.songhub.example/" + EditSongFragment.getSongPath(fragment));
            fragment.song.photoUrl = uri.toString();
            fragment.albumCover.setUri(uri);
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
