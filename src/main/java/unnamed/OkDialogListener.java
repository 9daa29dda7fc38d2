/*
 * Wraps a JsResult in a dialog click listener whose click confirms that result through
 * WebPageChromeClient.confirm, whichever dialog or button fired it.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class OkDialogListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    private OkDialogListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        return new OkDialogListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebPageChromeClient.confirm(this.result, dialog, which);
    }
}
