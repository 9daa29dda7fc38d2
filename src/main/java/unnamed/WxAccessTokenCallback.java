/*
 * A missing member makes get return null and the next call throw; the catch turns that into an
 * error. fetchUserInfo is inside the try as well, so a failure starting the profile request is
 * reported the same way.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * WeChat's answer to the code exchange: keeps the token and openid, then asks for the profile. An
 * answer without them (WeChat's errcode reply) ends the sign-in with an error.
 */
class WxAccessTokenCallback implements Callback {
    final WxLoginManager manager;

    WxAccessTokenCallback(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Object o, Response response) {
        try {
            JsonObject json = ((JsonElement) o).getAsJsonObject();
            String token = json.get("access_token").getAsString();
            String openId = json.get("openid").getAsString();
            // Set before fetchUserInfo, so the profile answer is added to a user that already has
            // token and openid.
            manager.user.accessToken = token;
            manager.user.pid = openId;
            manager.fetchUserInfo(token, openId);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            manager.callback.onError(e);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        manager.callback.onError(error);
    }
}
