/*
 * Retrofit callback for the QQ profile request. On success it checks the body's ret field, then
 * merges the helper's user with this JSON through SocialUser.parseQqUser and hands the result to
 * helper.callback. Transport failures go straight to onError. Both paths check helper.callback for
 * null first, so a cleared callback drops the result.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * QQ's profile answer for QqLoginHelper: fills its SocialUser and hands it to the callback. QQ
 * reports a failure with a non-zero "ret".
 */
class QqUserInfoCallback implements Callback {
    final QqLoginHelper helper;

    QqUserInfoCallback(QqLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void success(Object o, Response response) {
        if (helper.callback == null) {
            return;
        }
        // Assumes the body arrived as a JsonElement holding an object; any other shape throws
        // here.
        JsonObject json = ((JsonElement) o).getAsJsonObject();
        // A missing ret counts as success; ret 1, for example, reports the whole JSON text as the
        // error.
        if (json.has("ret") && json.get("ret").getAsInt() != 0) {
            helper.callback.onError(new Exception(json.toString()));
            return;
        }
        helper.callback.onSuccess(SocialUser.parseQqUser(helper.user, json));
    }

    @Override
    public void failure(RetrofitError error) {
        if (helper.callback != null) {
            helper.callback.onError(error);
        }
    }
}
