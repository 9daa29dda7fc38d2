/*
 * Hosts a WebView page. Once the subclass has bound header and webView, onViewsReady sets a back
 * arrow and title, installs the page and chrome clients and a JavaScript bridge, and enables
 * scripts and DOM storage. It also tags the user agent with the app version, sets a uid cookie for
 * the url and loads it. Helper classes reach the dialog fields through static accessors. On
 * destroy the WebView is detached and destroyed, and on pause an open dialog is closed.
 */
package com.lornelio.music.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelio.music.views.CustomHeaderView;

import java.lang.ref.WeakReference;

import unnamed.DeviceUtils;
import unnamed.LoginSession;
import unnamed.WebPageChromeClient;
import unnamed.WebPageClient;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    public WebView webView;

    public CustomHeaderView header;

    public String title;

    protected String url;

    private JsBridge jsBridge;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;
    private WebViewClient webViewClient = new WebPageClient(this);

    /**
     * Stores and returns the same dialog so a caller can assign it and use it in one expression.
     */
    public static AlertDialog setDialog(WebViewActivity activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static ProgressDialog getProgressDialog(WebViewActivity activity) {
        return activity.progressDialog;
    }

    public static AlertDialog getDialog(WebViewActivity activity) {
        return activity.dialog;
    }

    public static String getTag() {
        return TAG;
    }

    protected void onViewsReady() {
        header.setLeftBtnBackArrow();
        if (title != null && !TextUtils.isEmpty(title)) {
            header.setContentTitleView(title);
        }

        jsBridge = new JsBridge(this);
        webView.setWebViewClient(webViewClient);
        webView.setHorizontalScrollBarEnabled(false);// Hide the horizontal scrollbar
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebPageChromeClient(this));
        // Page scripts see the bridge as the global "nice" and can call finishSelf to close the
        // screen.
        webView.addJavascriptInterface(jsBridge, "nice");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " EnjoyBrowser/" + DeviceUtils.getVersionName(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Title and url are reread from the current intent here, after the header title was
        // already applied from the earlier value; a missing extra sets the field to null.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // The cookie goes in before loadUrl so the first request already carries the uid.
        syncCookies();
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private void syncCookies() {
        CookieSyncManager.createInstance(this).sync();
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "uid=" + LoginSession.getLoginUidText());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // The page and its native parts go with the screen; destroy wants the view detached.
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            // Cleared so a repeated call skips the teardown through the null check above.
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.resumeTimers();// 需要在 webView 的 onResume() 调用此方法，一遍 timer 恢复
        header.refreshLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void loadUrl(String url) {
        Log.e(TAG, "loadUrl " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    static class JsBridge {

        /**
         * A weak reference, so the WebView, which holds the bridge, does not keep the finished
         * activity alive.
         */
        private WeakReference<WebViewActivity> activityRef;

        public JsBridge(WebViewActivity activity) {
            activityRef = new WeakReference<WebViewActivity>(activity);
        }

        /**
         * The annotation is what makes this method callable from page scripts on API 17 and later.
         */
        @JavascriptInterface
        public void finishSelf() {
            activityRef.get().finish();
        }
    }
}
