/*
 * A body that is not a JSON object also throws inside the try, so it too ends as an error rather
 * than escaping the callback.
 */
package unnamed;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Weibo's profile answer: fills the SocialUser and hands it to the callback. parseWeiboUser throws
 * on a missing key; that ends the sign-in with an error.
 */
class WeiboUserInfoCallback implements Callback {
    final WeiboManager manager;

    WeiboUserInfoCallback(WeiboManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Object o, Response response) {
        SocialUser user;
        try {
            user = SocialUser.parseWeiboUser(manager.user, ((JsonElement) o).getAsJsonObject());
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            manager.callback.onError(e);
            // Returns so that onSuccess is only reached with a fully parsed user.
            return;
        }
        manager.callback.onSuccess(user);
    }

    @Override
    public void failure(RetrofitError error) {
        manager.callback.onError(error);
    }
}
