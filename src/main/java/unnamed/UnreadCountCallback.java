/*
 * The raw Callback hands the body over as Object; success casts it to JsonElement before
 * handleCounts reads it.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.events.UnreadFeedEvent;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the unread notice count and posts the unread follow-feed count. Failures leave both as
 * they were.
 */
public class UnreadCountCallback implements Callback {
    final UnreadPoller poller;

    public UnreadCountCallback(UnreadPoller poller) {
        this.poller = poller;
    }

    @Override
    public void success(Object o, Response response) {
        handleCounts((JsonElement) o, response);
    }

    public void handleCounts(JsonElement apiResponse, Response response) {
        JsonObject responseBody = apiResponse.getAsJsonObject();
        if (responseBody.get("code").getAsInt() == 2000) {
            // On code 2000, "data" must hold integer "notice" and "feed" members, or the reads
            // throw.
            JsonObject data = responseBody.get("data").getAsJsonObject();
            // noticeCount is written before the event is posted, so subscribers of UnreadFeedEvent
            // already see the new notice count.
            poller.noticeCount = data.get("notice").getAsInt();
            UnreadFeedEvent event = new UnreadFeedEvent();
            event.count = data.get("feed").getAsInt();
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
