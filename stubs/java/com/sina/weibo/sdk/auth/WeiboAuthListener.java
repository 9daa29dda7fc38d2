// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (the SDK is served by no
// registry): implemented by WeiboManager.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * The Weibo SDK's listener also declares onWeiboException; here a failed sign-in can only arrive
 * as onCancel.
 */
public interface WeiboAuthListener {
    /** values holds "access_token", "uid" and "expires_in". */
    void onComplete(Bundle values);

    void onCancel();
}
