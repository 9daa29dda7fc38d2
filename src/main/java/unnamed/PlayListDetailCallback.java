package unnamed;

import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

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
        // Any exception while reading or binding is printed and swallowed, so it never leaves this
        // callback.
        try{
            JsonObject responseBody = apiResponse.k();
            if (responseBody.b("code").e() == 2000) {
                JsonObject dataJson = responseBody.b("data").k();
                JsonObject playListJson = dataJson.b("playlist").k();
                Gson gson = new GsonBuilder().a(PlayList.class, new PlayListTypeAdapters()).a();
                PlayListDetailFragment.setPlayList(fragment, gson.a(playListJson, PlayList.class));
                // The adapter is updated only when parsing produced a playlist. A null result
                // leaves it unchanged.
                if (PlayListDetailFragment.getPlayList(fragment) != null)
                    ((PlayListSongAdapter) fragment.adapter).setPlayList(PlayListDetailFragment.getPlayList(fragment));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing here, and no refreshing state is touched.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        //empty
    }
}
