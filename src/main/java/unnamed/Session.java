/*
 * Stateless static helpers: the notification icon resource, relative time labels from DateUtils
 * counted in whole minutes at the finest, and a WeChat check made through the application's
 * PackageManager.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.lornelio.muawc.R;
import com.lornelio.music.EnjoyApplication;

/**
 * What the running app offers the screens: the notification icon, time labels and whether the
 * WeChat client is there to sign in with.
 */
public class Session {
    /**
     * The package name isWechatAvailable looks up.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static int getNotificationIcon() {
        return R.drawable.ic_launcher;
    }

    /**
     * How long ago timeMillis was, seen from nowMillis, e.g. "5 minutes ago".
     */
    public static CharSequence formatRelativeTime(long timeMillis, long nowMillis) {
        // MINUTE_IN_MILLIS is the smallest unit shown, so the gap is never given in seconds.
        return DateUtils.getRelativeTimeSpanString(timeMillis, nowMillis, DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * The same label for a time given in seconds, as the server sends it.
     */
    public static CharSequence formatTime(long timeSeconds) {
        // Example: a time 90 seconds before now becomes a gap of 90,000 ms and is labelled in
        // minutes.
        return formatRelativeTime(timeSeconds * 1000L, System.currentTimeMillis());
    }

    public static boolean isWechatAvailable() {
        try {
            // Only whether getPackageInfo throws matters; the returned info is discarded.
            EnjoyApplication.getInstance().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
