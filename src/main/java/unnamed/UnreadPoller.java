/*
 * One shared instance sends the request, and UnreadCountCallback writes the answer back into
 * noticeCount.
 */
package unnamed;

import android.content.Context;

import java.util.TreeMap;

/**
 * Asks the server how many follow-feed songs and notices the logged-in user has not seen. The
 * notice count is kept here for the notice tab; the feed count goes out as an UnreadFeedEvent.
 */
public class UnreadPoller {

    private static UnreadPoller instance;

    private final Context context;

    /**
     * Unread notices from the last answer.
     */
    public int noticeCount = 0;

    private UnreadPoller(Context context) {
        // Keeps only the application context, so the singleton never holds on to the activity that
        // created it.
        this.context = context.getApplicationContext();
    }

    public static UnreadPoller getInstance(Context context) {
        // Only the first caller's context is used; later arguments are ignored.
        if (instance == null) {
            instance = new UnreadPoller(context);
        }
        return instance;
    }

    /**
     * A guest has nothing unread, so nothing is asked. The "timeline" preference is the add time
     * of the newest follow-feed song seen.
     */
    public void fetchUnread() {
        if (LoginSession.getLoginUid() == 0L) {
            return;
        }
        // A TreeMap keeps the parameters sorted by key, and the same map is given both to
        // createNoticeApi and to newNotice.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", LoginSession.getLoginUidText());
        // Falls back to "0" when no timeline has been stored yet.
        params.put("timeline", SpUtils.getStringWithDefault(context, "timeline", "0"));
        ApiClient.createNoticeApi(params).newNotice(params, new UnreadCountCallback(this));
    }
}
