/*
 * Finishes an update download: on success it installs the saved APK and then cancels the download
 * notification on a ThreadUtils task; a failure does nothing.
 */
package unnamed;

class DownloadFinishedCallback implements DownloadCallback {

    final UpdateCheckCallback owner;
    final String apkPath;

    DownloadFinishedCallback(UpdateCheckCallback updateCheckCallback, String apkPath) {
        owner = updateCheckCallback;
        this.apkPath = apkPath;
    }

    @Override
    public void onComplete() {
        AppUpdater.installApk(owner.owner.contextRef.get(), apkPath);
        owner.owner.cancelDownloadNotificationLater();
    }

    @Override
    public void onFailure() {
    }
}
