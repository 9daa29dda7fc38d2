/*
 * Retrofit callback for the paged song feed shown in HotFragment. A code-2000 response has
 * data.songs parsed into Song objects with SongTypeAdapters. The first page replaces the adapter's
 * songs and any later page is appended. The callback then marks the end of paging, saves the
 * newest song's addTime for the follow feed, moves pageToken to data.next_key and stops
 * refreshing. Every other outcome only stops refreshing.
 */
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;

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
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonObject data = responseBody.get("data").getAsJsonObject();
            JsonArray songsJson = data.get("songs").getAsJsonArray();
            Gson gson = new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            List<Song> songs = gson.fromJson(songsJson, new HotSongsType(this).getType());
            // A first page is one whose pageToken is null, empty or "0". For the follow feed,
            // FollowFeedRefreshDoneEvent is posted on the default EventBus after the list is
            // replaced.
            if (TextUtils.isEmpty(fragment.pageToken) || "0".equals(fragment.pageToken)) {
                ((ShowFeedAdapter) fragment.adapter).showSongs(songs);
                if (fragment.pageType == LazyLoadFragment.FragmentType.follow) {
                    EventBus.getDefault().post(new FollowFeedRefreshDoneEvent());
                }
            } else {
                ((ShowFeedAdapter) fragment.adapter).addSongs(songs);
            }
            // An empty page sets noMore, and nothing here clears it again.
            if (songs.size() == 0)
                fragment.noMore = true;
            // For the follow feed, the first song's addTime is saved as text under timeline on any
            // page, not only the first. An empty page keeps the old value.
            if (fragment.pageType.equals(LazyLoadFragment.FragmentType.follow) && songs.size() > 0) {
                SpUtils.putString(fragment.activityRef.get(), "timeline", String.valueOf(songs.get(0).addTime));
            }
            // next_key is read as a string, so a numeric 20 becomes "20". A next_key of 0 would
            // make the next response count as a first page and replace the list.
            fragment.pageToken = responseBody.get("data").getAsJsonObject().get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request only stops refreshing; pageToken, noMore and the list keep their
        // values.
        fragment.stopRefreshing();
    }
}
