package unnamed;

import com.lornelio.music.fragments.ProfileSongListFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileSongListCallback implements Callback {

    final ProfileSongListFragment fragment;

    public ProfileSongListCallback(ProfileSongListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleProfileSongList((JsonElement) o, response);
    }

    public void handleProfileSongList(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.k();
        if (responseBody.b("code").e() == 2000) {
            JsonObject data = responseBody.b("data").k();
            JsonArray songsJson = data.b("songs").l();
            Gson gson = new GsonBuilder().a(Song.class, new SongTypeAdapters()).a();
            List<Song> songs = gson.a(songsJson, new ProfileSongListType(this).b());
            // Only a nextKey of "0" replaces the list. Any other value, including null, appends.
            if ("0".equals(fragment.nextKey))
                ((ShowFeedAdapter) fragment.adapter).showSongs(songs);
            else
                ((ShowFeedAdapter) fragment.adapter).addSongs(songs);
            // An empty page is taken as the end of the list.
            if (songs.size() == 0)
                fragment.noMore = true;
            // It is replaced after the check above, so that check used this request's key.
            fragment.nextKey = data.b("next_key").b();
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // On failure the list is kept and only the indicator is cleared.
        fragment.stopRefreshing();
    }
}
