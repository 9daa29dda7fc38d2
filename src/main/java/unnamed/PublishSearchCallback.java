package unnamed;

import com.lornelio.music.fragments.PublishSearchSongFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PublishSearchCallback implements Callback {

    final PublishSearchSongFragment fragment;

    public PublishSearchCallback(PublishSearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleSearchSongs((JsonElement) o, response);
    }

    public void handleSearchSongs(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.k();
        if (responseBody.b("code").e() == 2000) {
            JsonArray songsJson = responseBody.b("data").k().b("songs").l();
            Gson gson = new GsonBuilder().a(Song.class, new SongTypeAdapters()).a();
            List<Song> songs = gson.a(songsJson, new PublishSearchSongsType(this).b());
            ((SearchSongAdapter) fragment.adapter).setSongs(songs);
            fragment.stopRefreshing();
            // It is checked for null first, so the keyboard is hidden only while an activity is
            // available.
            if (fragment.activityRef.get() != null) {
                AppUtils.hideSoftKeyboard(fragment.activityRef.get());
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failure keeps the previous results and only ends refreshing.
        fragment.stopRefreshing();
    }
}
