package unnamed;

import com.lornelio.music.fragments.NoticeTabFragment;
import com.lornelio.music.gsonadapters.NoticeTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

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
        JsonObject responseBody = apiResponse.k();
        if (responseBody.b("code").e() == 2000) {
            JsonArray noticesJson = responseBody.b("data").k().b("notices").l();
            Gson gson = new GsonBuilder().a(Notice.class, new NoticeTypeAdapters()).a();
            List<Notice> notices = gson.a(noticesJson, new NoticeListType(this).b());
            // Only an exact "0" means the first page. Null or empty tokens append.
            if ("0".equals(fragment.pageToken)) {
                ((NoticeAdapter) fragment.adapter).setItems(notices);
                // The unread fetch runs only on first-page loads.
                UnreadPoller.getInstance(fragment.j()).fetchUnread();
            }
            else {
                ((NoticeAdapter) fragment.adapter).addItems(notices);
            }
            // An empty page is taken as the end of the list.
            if (notices.size() == 0)
                fragment.noMore = true;
            // It is replaced after the check above, which therefore compared the token this
            // request used.
            fragment.pageToken = responseBody.b("data").k().b("next_key").b();
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.stopRefreshing();
    }
}
