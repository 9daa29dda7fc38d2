package unnamed;

import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListSongsCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListSongsCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handlePlayListSongs((JsonElement) o, response);
    }

    public void handlePlayListSongs(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.k();
        if (responseBody.b("code").e() == 2000) {
            JsonObject data = responseBody.b("data").k();
            JsonArray songsJson = data.b("songs").l();
            Gson gson = new GsonBuilder().a(Song.class, new SongTypeAdapters()).a();
            List<Song> songs = gson.a(songsJson, new PlayListSongsType(this).b());
            // Only a "0" token replaces the list. Any other value, including null, appends.
            if ("0".equals(fragment.pageToken))
                ((PlayListSongAdapter) fragment.adapter).showSongs(songs);
            else
                ((PlayListSongAdapter) fragment.adapter).addSongs(songs);
            // An empty page is taken as the end of the list.
            if (songs.size() == 0)
                fragment.noMore = true;
            // It is replaced after the check above, so that check used this request's token.
            fragment.pageToken = data.b("next_key").b();
        }
        // This is outside the code check, so refreshing stops for every response code.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.stopRefreshing();
    }
}
