/*
 * Wraps a JsResult in a dialog click listener whose click cancels that result through
 * WebPageChromeClient.cancel, whichever dialog or button fired it.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    private CancelDialogListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        return new CancelDialogListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebPageChromeClient.cancel(this.result, dialog, which);
    }
}
