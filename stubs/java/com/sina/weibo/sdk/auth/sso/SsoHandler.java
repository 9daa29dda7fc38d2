// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (the SDK and the Weibo app are
// not available here). authorize starts the Weibo app's sign-in screen for a result, played here by
// WeiboAuthorizeActivity; the host activity hands the result back through authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    static final int REQUEST_CODE = 0x80c5;

    private final Activity activity;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always starts WeiboAuthorizeActivity, whereas the Weibo SDK uses the Weibo app's sign-in
     * when it is installed and otherwise a web sign-in.
     */
    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(activity, WeiboAuthorizeActivity.class), REQUEST_CODE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
