package unnamed;

import android.text.TextUtils;

import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.fragments.HotFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotSongsCallback implements Callback {
    final HotFragment fragment;

    public HotSongsCallback(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleHotSongs((JsonElement) o, response);
    }

    public void handleHotSongs(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.k();
        if (responseBody.b("code").e() == 2000) {
            JsonObject data = responseBody.b("data").k();
            JsonArray songsJson = data.b("songs").l();
            Gson gson = new GsonBuilder().a(Song.class, new SongTypeAdapters()).a();
            List<Song> songs = gson.a(songsJson, new HotSongsType(this).b());
            // An empty or "0" token marks the first page, so the list is replaced instead of
            // appended to.
            if (TextUtils.isEmpty(fragment.pageToken) || "0".equals(fragment.pageToken)) {
                ((ShowFeedAdapter) fragment.adapter).showSongs(songs);
                // The follow-feed event is posted only after a first-page load.
                if (fragment.pageType == LazyLoadFragment.FragmentType.follow) {
                    bai.a().d(new FollowFeedRefreshDoneEvent());
                }
            } else {
                ((ShowFeedAdapter) fragment.adapter).addSongs(songs);
            }
            // An empty page is taken as the end of the feed.
            if (songs.size() == 0)
                fragment.noMore = true;
            if (fragment.pageType.equals(LazyLoadFragment.FragmentType.follow) && songs.size() > 0) {
                // The size check guards get(0). The first song's addTime is stored under
                // "timeline".
                SpUtils.putString(fragment.activityRef.get(), "timeline", String.valueOf(songs.get(0).addTime));
            }
            // The token is read only after the list is applied, so the check above saw this
            // request's token.
            fragment.pageToken = responseBody.b("data").k().b("next_key").b();
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.stopRefreshing();
    }
}
