/*
 * Handles the release-check reply for AppUpdater: it builds an update dialog from the reply's
 * data, and the dialog's positive button starts the APK download with a notification. A force
 * value of 0 lets the dialog be cancelled by touching outside or by a negative button; any other
 * value leaves only the confirm button.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;

import com.lornelio.muawc.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UpdateCheckCallback implements Callback {

    final AppUpdater owner;

    UpdateCheckCallback(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void success(Object o, Response response) {
        handleUpdateResponse((JsonElement) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }

    /**
     * Only a code-2000 reply needs a "data" object, since it is read after the code is checked. A
     * dialog shows only for code 2000 with new == 1.
     */
    public void handleUpdateResponse(JsonElement apiResponse, Response response) {
        JsonObject wholeResponse = apiResponse.getAsJsonObject();
        int code = wholeResponse.get("code").getAsInt();
        if (code == 2000) {
            JsonObject data = wholeResponse.get("data").getAsJsonObject();
            int isNew = data.get("new").getAsInt();
            if (isNew == 1) {
                // force, title, description and download are read only when new is 1, so each must
                // be present then.
                int force = data.get("force").getAsInt();
                String title = data.get("title").getAsString();
                String description = data.get("description").getAsString();
                String downloadUrl = data.get("download").getAsString();
                // The dialog and its strings use the context stored by checkUpdate.
                final ConfirmDialog dialog = new ConfirmDialog(owner.contextRef.get());
                if (force == 0) {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setNegativeText(owner.contextRef.get().getString(R.string.cancel)).setNegativeListener(DismissUpdateDialogListener.create(dialog));
                }
                dialog.setTitleText(title).setMessage(description)
                        .setPositiveText(owner.contextRef.get().getString(R.string.confirm)).setPositiveListener(ConfirmDownloadListener.create(this, dialog, downloadUrl))
                        .show();
            }

        }
    }

    static void dismissDialog(ConfirmDialog dialog, ConfirmDialog confirmDialog) {
        dialog.dismiss();
    }

    final void startApkDownload(ConfirmDialog dialog, String downloadUrl, ConfirmDialog confirmDialog) {
        // The dialog closes, then the notification is queued and the download starts;
        // DownloadFinishedCallback installs from the same path.
        dialog.dismiss();
        owner.showDownloadNotification(owner.contextRef.get());
        // The APK path is fixed under external storage, so every download targets the same file.
        String savePath = Environment.getExternalStorageDirectory() + "/enjoy/apk" + "/enjoy.apk";
        FileDownloader.getInstance().download(Uri.parse(downloadUrl), savePath, true, new DownloadFinishedCallback(this, savePath));
    }
}
