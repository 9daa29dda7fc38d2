/*
 * Turns a successful social sign-in into a server login request, and shows the login form again
 * when the sign-in fails.
 */
package unnamed;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.LoginActivity;

import java.util.TreeMap;

public class LoginParamsListener implements AuthCallback {
    final LoginActivity activity;

    public LoginParamsListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(SocialUser socialUser) {
        TreeMap<String, String> map = SocialUser.toMap(socialUser);
        // The channel string is added before the call, and the same map is passed both to
        // createUserApi and to login.
        map.put("download_channel", this.activity.getString(R.string.app_channel));
        ApiClient.createUserApi(map).login(map, new LoginCallback(this));
    }

    @Override
    public void onError(Exception exc) {
        LoginActivity.showLoginFormExternally(this.activity);
    }
}
