/*
 * Sign-in runs constructor, then requestAccessToken, WxAccessTokenCallback, fetchUserInfo and
 * WxUserInfoCallback, and every error along the way goes to callback.onError. Each request builds
 * a fresh RestAdapter from the wechat_api_host string, which is read from the activity, so that
 * activity must still be alive.
 */
package unnamed;

import android.app.Activity;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.BindAccountActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import retrofit.RestAdapter;

/**
 * WeChat sign-in. The constructor sends the SendAuth request; WeChat answers WXEntryActivity, whose
 * WechatSucEvent brings the code back to the screen, and the screen hands it to requestAccessToken.
 * The token and the profile then go to the callback as a SocialUser.
 */
public class WxLoginManager {
    private static final String TAG = WxLoginManager.class.getSimpleName();
    static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    private static final String APP_SECRET = "WECHAT_APP_SECRET_PLACEHOLDER";
    /**
     * Held weakly so that a pending sign-in does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    SocialUser user = new SocialUser();
    AuthCallback callback;

    public WxLoginManager(final Activity act, final AuthCallback cb) {
        activityRef = new WeakReference<>(act);
        callback = cb;
        IWXAPI api = WXAPIFactory.createWXAPI(act, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for access to the user's profile, which fetchUserInfo needs later.
        req.scope = "snsapi_userinfo";
        // WXEntryActivity only passes on answers whose transaction carries one of these markers.
        req.transaction = (act instanceof BindAccountActivity ? "wxBindResp" : "wxSendAuthCode") + System.currentTimeMillis();
        api.sendReq(req);
    }

    public void requestAccessToken(String code) {
        // The code can be exchanged only once, so calling this again with the same code ends in
        // the error path.
        buildRestAdapter().create(SocialApi.class).getAccessToken(APP_ID, code, APP_SECRET, new WxAccessTokenCallback(this));
    }

    /**
     * Package-private, because WxAccessTokenCallback calls it once the token and openid have been
     * stored.
     */
    final void fetchUserInfo(String token, String openId) {
        buildRestAdapter().create(SocialApi.class).getWechatUserInfo(token, openId, new WxUserInfoCallback(this));
    }

    private RestAdapter buildRestAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(activityRef.get().getString(R.string.wechat_api_host))
                .build();
    }
}
