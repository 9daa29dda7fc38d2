/*
 * Positive-button handler for the update dialog that carries the dialog and the download URL to
 * UpdateCheckCallback.startApkDownload.
 */
package unnamed;

final class ConfirmDownloadListener implements ConfirmDialog.DialogButtonListener {

    private final UpdateCheckCallback owner;
    private final ConfirmDialog dialog;
    private final String downloadUrl;

    private ConfirmDownloadListener(UpdateCheckCallback owner, ConfirmDialog dialog, String downloadUrl) {
        this.owner = owner;
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
    }

    public static ConfirmDialog.DialogButtonListener create(UpdateCheckCallback owner,
                                              ConfirmDialog dialog, String downloadUrl) {
        return new ConfirmDownloadListener(owner, dialog, downloadUrl);
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // Both the stored dialog and the one passed to onClick are forwarded; startApkDownload
        // dismisses the stored one.
        owner.startApkDownload(dialog, downloadUrl, confirmDialog);
    }
}
