package unnamed;

import android.content.Context;

/**
 * Builds the download notification on ThreadUtils; holds the context strongly until it runs.
 */
final class ShowDownloadNotificationTask implements Runnable {

    private final Context context;

    private ShowDownloadNotificationTask(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new ShowDownloadNotificationTask(context);
    }

    @Override
    public void run() {
        AppUpdater.buildDownloadNotification(context);
    }
}
