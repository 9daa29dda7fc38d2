/*
 * Retrofit callback that fills PlayListDetailFragment with one playlist. With code 2000,
 * data.playlist is parsed through PlayListTypeAdapters and stored on the fragment; when it is not
 * null, it is also handed to the adapter. Exceptions thrown inside the handler are caught and
 * printed. Neither this path nor a failed request stops a refresh.
 */
package unnamed;

import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PlayListDetailCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListDetailCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handlePlayListDetail((JsonElement) o, response);
    }

    public void handlePlayListDetail(JsonElement apiResponse, Response response) {
        // Any exception, such as a missing code, data or playlist field or a non-object value, is
        // caught and printed. Whatever was set before the throw stays set.
        try{
            JsonObject responseBody = apiResponse.getAsJsonObject();
            if (responseBody.get("code").getAsInt() == 2000) {
                JsonObject dataJson = responseBody.get("data").getAsJsonObject();
                JsonObject playListJson = dataJson.get("playlist").getAsJsonObject();
                Gson gson = new GsonBuilder().registerTypeAdapter(PlayList.class, new PlayListTypeAdapters()).create();
                PlayListDetailFragment.setPlayList(fragment, gson.fromJson(playListJson, PlayList.class));
                // The playlist is read back through getPlayList, so the adapter gets exactly what
                // the fragment holds. A null parse result leaves the adapter unchanged.
                if (PlayListDetailFragment.getPlayList(fragment) != null)
                    ((PlayListSongAdapter) fragment.adapter).setPlayList(PlayListDetailFragment.getPlayList(fragment));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the fragment's playlist and adapter untouched.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        //empty
    }
}
