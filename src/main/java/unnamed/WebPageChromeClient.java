/*
 * Handles page-level WebView events for WebViewActivity. A JavaScript alert becomes a
 * non-cancelable dialog whose OK and Cancel buttons settle the JsResult through the static confirm
 * and cancel helpers. The page title fills the header only when the activity has no title of its
 * own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.WebViewActivity;

public class WebPageChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    public WebPageChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                    .setTitle(view.getTitle())
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, OkDialogListener.create(result))
                    .setNegativeButton(R.string.cancel, CancelDialogListener.create(result));
            // The dialog is non-cancelable, so it closes only through a button, and both buttons
            // settle the result. It is stored on the activity and shown only if it is not already
            // showing.
            WebViewActivity.setDialog(this.activity, builder.setCancelable(false).create());
            if (WebViewActivity.getDialog(this.activity) != null &&
                    !WebViewActivity.getDialog(this.activity).isShowing()) {
                WebViewActivity.getDialog(this.activity).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Cancelling on failure settles the JsResult, so the page is not left waiting for an
            // answer.
            result.cancel();
        }
        // Returning true tells the WebView that this client handles the alert itself.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (this.activity.title == null || TextUtils.isEmpty(this.activity.title)) {
            if (this.activity.header != null) {
                this.activity.header.setContentTitleView(title);
            }
        }
    }

    static void confirm(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    static void cancel(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }
}
