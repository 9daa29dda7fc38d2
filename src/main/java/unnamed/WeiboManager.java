/*
 * The host activity must pass its onActivityResult to this manager, or SsoHandler never learns the
 * outcome and neither onComplete nor onCancel runs. On completion the token and uid go into user,
 * and WeiboUserInfoCallback reads user and callback through this manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.muawc.R;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.lang.ref.WeakReference;

import retrofit.RestAdapter;

/**
 * Weibo sign-in. The constructor starts Weibo's authorisation; its result comes back through the
 * host activity's onActivityResult. The token is stored as "weibo_access_token" (Weibo friends and
 * Weibo shares use it), then the profile goes to the callback as a SocialUser.
 */
public class WeiboManager implements WeiboAuthListener {
    private static final String TAG = WeiboManager.class.getSimpleName();
    /**
     * Held weakly so that a pending sign-in does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    private SsoHandler ssoHandler;
    SocialUser user = new SocialUser();
    AuthCallback callback;

    public WeiboManager(final Activity act, final AuthCallback cb) {
        activityRef = new WeakReference<>(act);
        callback = cb;
        ssoHandler = new SsoHandler(act);
        ssoHandler.authorize(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so that the SDK can call onComplete or onCancel on this listener.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String uid = values.getString("uid");
        // Stored before the profile request, so the token is kept even if that request later
        // fails.
        SpUtils.putString(activityRef.get(), "weibo_access_token", token);
        // Filled in before the request starts, so the profile callback adds to an object that
        // already carries token and uid.
        user.accessToken = token;
        user.pid = uid;
        new RestAdapter.Builder()
                .setEndpoint(activityRef.get().getString(R.string.weibo_api_host))
                .build()
                .create(SocialApi.class)
                .getUserInfo(token, uid, new WeiboUserInfoCallback(this));
    }

    @Override
    public void onCancel() {
        callback.onError(new Exception("weibo authorisation cancelled"));
    }
}
