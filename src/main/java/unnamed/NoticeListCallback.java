/*
 * Retrofit callback for the paged notice list in NoticeTabFragment. With code 2000, data.notices
 * is parsed through NoticeTypeAdapters. When pageToken is "0", the adapter's items are replaced
 * and UnreadPoller's fetchUnread is called; otherwise the notices are appended. The callback then
 * sets noMore on an empty page, advances pageToken from data.next_key and stops refreshing. Any
 * other code, or a failed request, only stops refreshing.
 */
package unnamed;

import com.lornelio.music.fragments.NoticeTabFragment;
import com.lornelio.music.gsonadapters.NoticeTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NoticeListCallback implements Callback {
    final NoticeTabFragment fragment;

    public NoticeListCallback(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleNotices((JsonElement) o, response);
    }

    public void handleNotices(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            JsonArray noticesJson = responseBody.get("data").getAsJsonObject().get("notices").getAsJsonArray();
            Gson gson = new GsonBuilder().registerTypeAdapter(Notice.class, new NoticeTypeAdapters()).create();
            List<Notice> notices = gson.fromJson(noticesJson, new NoticeListType(this).getType());
            // Only the exact string "0" counts as the first page here. A null or empty pageToken
            // goes to the append branch and skips fetchUnread.
            if ("0".equals(fragment.pageToken)) {
                ((NoticeAdapter) fragment.adapter).setItems(notices);
                UnreadPoller.getInstance(fragment.getActivity()).fetchUnread();
            }
            else {
                ((NoticeAdapter) fragment.adapter).addItems(notices);
            }
            // An empty page sets noMore, and it is not cleared here afterwards.
            if (notices.size() == 0)
                fragment.noMore = true;
            // next_key becomes the token checked on the following response. For example, a
            // next_key of "40" makes that response append, while "0" would make it replace.
            fragment.pageToken = responseBody.get("data").getAsJsonObject().get("next_key").getAsString();
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request leaves pageToken and the list as they were and only ends refreshing.
        fragment.stopRefreshing();
    }
}
