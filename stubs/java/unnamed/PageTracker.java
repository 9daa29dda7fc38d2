// Stand-in for the analytics SDK's page tracking (the SDK is served by no registry): it notes
// which screen is in front and writes each visit, with how long it lasted, to logcat.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class PageTracker {
    private static final String TAG = "PageTracker";

    private static String currentPage;
    private static long resumedAt;

    public static synchronized void onPageResume(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
        resumedAt = System.currentTimeMillis();
    }

    public static synchronized void onPagePause(Activity activity) {
        String page = activity.getClass().getSimpleName();
        if (page.equals(currentPage)) {
            Log.d(TAG, page + " shown " + (System.currentTimeMillis() - resumedAt) + " ms");
            currentPage = null;
        }
    }
}
