// Stand-in for the QQ Connect SDK's com.tencent.connect.auth.QQAuth (the SDK and the QQ app are not
// available here). login plays QQ for a user who accepts: it hands the listener the JSON QQ returns,
// with an access_token and the user's openid.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth {
    private String accessToken;

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    /**
     * Ignores activity and scope and calls the listener before returning, whereas the QQ SDK
     * answers later, after QQ's sign-in screen.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        try {
            JSONObject response = new JSONObject();
            response.put("access_token", "qqtoken" + System.currentTimeMillis());
            response.put("openid", "qqopenid1");
            accessToken = response.getString("access_token");
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
