/*
 * Tracks page loading in WebViewActivity's WebView. A progress dialog with a loading message
 * appears when a page starts and is dismissed when it finishes. On finish, automatic image loading
 * is switched on if it was off. Clicked links are loaded into the same view, and SSL errors are
 * refused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.WebViewActivity;

public class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(WebViewActivity.getTag(), "onPageStarted " + url);
        try {
            WebViewActivity.getProgressDialog(this.activity).setMessage(
                    this.activity.getString(R.string.loading));
            // The dialog is shown only while the activity is not finishing, which keeps a window
            // from being attached to a closing activity.
            if (WebViewActivity.getProgressDialog(this.activity) != null &&
                    !this.activity.isFinishing()) {
                WebViewActivity.getProgressDialog(this.activity).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(WebViewActivity.getTag(), "onPageFinished URL: " + url);
        super.onPageFinished(view, url);
        try {
            if (WebViewActivity.getProgressDialog(this.activity) != null &&
                    WebViewActivity.getProgressDialog(this.activity).isShowing()) {
                WebViewActivity.getProgressDialog(this.activity).dismiss();
            }
            // Images load once a page has finished. Later pages find the setting already on and
            // skip the setter.
            if (!this.activity.webView.getSettings().getLoadsImagesAutomatically()) {
                this.activity.webView.getSettings().setLoadsImagesAutomatically(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL into this view, so navigation stays in the app; the false return also lets
        // the WebView carry on with the load.
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate cannot be verified
        if (handler != null) {
            handler.cancel();
        }
    }
}
