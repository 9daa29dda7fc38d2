/*
 * Loads a feed of songs page by page, parsing "data.songs" with SongTypeAdapters. A null, empty or
 * "0" pageToken counts as the first page and replaces the list; any other token appends. For the
 * follow feed type, a first page also posts FollowFeedRefreshDoneEvent. When that first page is
 * not empty, it records the first song's addTime under "timeline" through SpUtils. The response's
 * "next_key" then replaces pageToken, so every token check must happen before that.
 */
package unnamed;

import android.text.TextUtils;

import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.fragments.FeedFragment;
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

public class FeedSongsCallback implements Callback {
    final FeedFragment fragment;

    public FeedSongsCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response original) {
        JsonObject object = apiResponse.getAsJsonObject();
        if (object.get("code").getAsInt() == 2000) {
            JsonArray songs = object.get("data").getAsJsonObject().get("songs").getAsJsonArray();
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
            List<Song> lists = gson.fromJson(songs, new FeedSongsTypeToken(this).getType());

            // Example: a token of "" or "0" shows the songs as a new list, while a token of "k1"
            // adds them after those already shown. The adapter must implement both SongListView
            // and ShowFeedAdapter for these casts to hold.
            if (!TextUtils.isEmpty(fragment.pageToken) && !"0".equals(fragment.pageToken)) {
                ((ShowFeedAdapter) fragment.adapter).addSongs(lists);
            } else {
                ((SongListView) fragment.adapter).showSongs(lists);
                if (fragment.pageType == LazyLoadFragment.FragmentType.follow) {
                    EventBus.getDefault().post(new FollowFeedRefreshDoneEvent());
                }
            }

            // An empty page marks noMore, whichever branch ran.
            if (lists.size() == 0) {
                fragment.noMore = true;
            }

            if (fragment.pageType.equals(LazyLoadFragment.FragmentType.follow)) {
                if (lists.size() > 0
                        && (TextUtils.isEmpty(fragment.pageToken) || "0".equals(fragment.pageToken))) {
                    // Stored from the first page's first song only, the newest seen, so a later page
                    // never moves it back to an older song.
                    SpUtils.putString(fragment.activityRef.get(), "timeline",
                            String.valueOf(lists.get(0).addTime));
                }
            }
            fragment.pageToken = object.get("data").getAsJsonObject().get("next_key").getAsString();
            // Both branches stop the refresh, and failure below does the same.
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
