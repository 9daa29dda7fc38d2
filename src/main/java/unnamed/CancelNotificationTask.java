/*
 * Holds a strong reference to the AppUpdater until it runs, then cancels the download notification
 * with id 1 through it.
 */
package unnamed;

/**
 * Lets cancelDownloadNotification be handed to ThreadUtils as a Runnable.
 */
final class CancelNotificationTask implements Runnable {

    private final AppUpdater updater;

    private CancelNotificationTask(AppUpdater updater) {
        this.updater = updater;
    }

    public static Runnable create(AppUpdater updater) {
        return new CancelNotificationTask(updater);
    }

    @Override
    public void run() {
        updater.cancelDownloadNotification();
    }
}
