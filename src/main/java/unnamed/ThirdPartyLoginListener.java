/*
 * After a third-party login succeeds, asks the server to bind that account to the logged-in user,
 * passing the token, pid and platform key; BindResultCallback handles the reply.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;

import java.util.TreeMap;

public class ThirdPartyLoginListener implements AuthCallback {

    final BindAccountActivity activity;

    public ThirdPartyLoginListener(BindAccountActivity bindAccountActivity) {
        activity = bindAccountActivity;
    }

    @Override
    public void onSuccess(SocialUser account) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("access_token", account.accessToken);
        // expires_in is sent as "0" and refresh_token as empty, rather than taken from the login
        // result.
        params.put("expires_in", "0");
        params.put("pid", account.pid);
        params.put("platform", account.platform.key);
        params.put("refresh_token", "");
        params.put("uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(params).bindAccount(params, new BindResultCallback(this, account));
    }

    @Override
    public void onError(Exception e) {
    }
}
