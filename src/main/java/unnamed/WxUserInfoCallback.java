/*
 * WeChat reports some errors inside a normal response body, so success checks for errcode before
 * parsing. The error then carries the whole JSON text.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * WeChat's profile answer: fills the SocialUser and hands it to the callback.
 */
class WxUserInfoCallback implements Callback {
    final WxLoginManager manager;

    WxUserInfoCallback(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Object o, Response response) {
        JsonObject json = ((JsonElement) o).getAsJsonObject();
        if (json.has("errcode")) {
            manager.callback.onError(new Exception(json.toString()));
            return;
        }
        // Fills the same SocialUser that WxAccessTokenCallback already gave its token and openid.
        manager.callback.onSuccess(SocialUser.parseWechatUser(manager.user, json));
    }

    @Override
    public void failure(RetrofitError error) {
        manager.callback.onError(error);
    }
}
