// Stand-in for the Weibo app's sign-in screen (not available here), started by the stand-in
// SsoHandler. It answers as Weibo does for a user who accepts: RESULT_OK with an access token, the
// user's uid and the token's lifetime.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeiboAuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("access_token", "weibotoken" + System.currentTimeMillis());
        result.putExtra("uid", "1000001");
        result.putExtra("expires_in", "157679999");
        setResult(RESULT_OK, result);
        finish();
    }
}
