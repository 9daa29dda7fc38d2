/*
 * Checks the server for a newer release and drives the notification and install steps of an
 * update. checkUpdate stores the context weakly and sends the current version name;
 * UpdateCheckCallback reads that reference back to show a dialog and start the download, and on
 * completion installApk and cancelDownloadNotificationLater finish the flow. The download
 * notification uses id 1 both when shown and when cancelled, so the two calls pair up.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.MainActivity_;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeMap;

public class AppUpdater {

    private static final String TAG = AppUpdater.class.getSimpleName();

    /**
     * Set by checkUpdate; the update callbacks and cancelDownloadNotification read it, so
     * checkUpdate must run first.
     */
    WeakReference<Context> contextRef;

    static void installApk(Context context, String apkSavePath) {
        final File file = new File(apkSavePath);
        // Installation starts only when the file exists and has the same package name and signer
        // set as the running app; otherwise nothing happens.
        if (file.exists() && isSignedLikeInstalledApp(context, file)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Uri data = Uri.parse("file://" + file.toString());
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures or names another package,
     * and when any lookup throws.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            final PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so their order does not matter but every signer
            // must appear on both sides.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void checkUpdate(Context context) {
        contextRef = new WeakReference<>(context);
        // A TreeMap keeps the keys sorted; the same map goes to createMiscApi and to the request.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("version", DeviceUtils.getVersionName(context));
        ApiClient.createMiscApi(params).checkRelease(params, new UpdateCheckCallback(this));
    }

    public void showDownloadNotification(Context context) {
        // The notification is built on a ThreadUtils task rather than on the caller's thread.
        ThreadUtils.execute(ShowDownloadNotificationTask.create(context));
    }

    static void buildDownloadNotification(Context context) {
        final NotificationManager notificationMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder nfBuilder = new NotificationCompat.Builder(context);
        // tickerText, which has "..." appended, is set as the title, and contentTitle is set as
        // the ticker.
        final String tickerText = context.getString(R.string.update_downloading) + "...";
        final String contentTitle = context.getString(R.string.update_downloading);

        final Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // Tapping the notification opens MainActivity_ with request code 0 and no flags.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity_.class), 0);
        nfBuilder.setContentTitle(tickerText)
                .setContentIntent(contentIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setLargeIcon(iconBitmap)
                .setSmallIcon(Session.getNotificationIcon())
                .setTicker(contentTitle);

        notificationMgr.notify(1, nfBuilder.build());
    }

    /**
     * Runs on ThreadUtils instead of the caller's thread.
     */
    public void cancelDownloadNotificationLater() {
        ThreadUtils.execute(CancelNotificationTask.create(this));
    }

    /**
     * Any exception, including one from a cleared context reference, is caught and printed, so the
     * cancel task does not throw.
     */
    final void cancelDownloadNotification() {
        try {
            NotificationManager notificationMgr = (NotificationManager) contextRef.get()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationMgr.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
