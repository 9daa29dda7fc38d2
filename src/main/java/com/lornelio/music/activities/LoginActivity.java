/*
 * Sign-in screen with Weibo, WeChat and QQ login and a close button that opens home. Each provider
 * button creates a helper that shares loginCallback. A WeChat result also arrives as a
 * WechatSucEvent on the event bus and a Weibo result through onActivityResult, and both replace
 * the form with the progress wheel. The form comes back only through showLoginFormExternally.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.muawc.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.UriRouter;
import unnamed.HomeRoute;
import unnamed.Session;
import de.greenrobot.event.EventBus;
import unnamed.AuthCallback;
import unnamed.QqLoginHelper;
import unnamed.WxLoginManager;
import unnamed.WeiboManager;
import unnamed.LoginParamsListener;

public class LoginActivity extends BaseActivity {

    protected RelativeLayout container;
    private static final String TAG = LoginActivity.class.getSimpleName();
    protected LinearLayout wechatButton;
    protected ProgressWheel progressWheel;
    protected ImageView closeButton;
    private WeiboManager weiboLogin;
    private WxLoginManager wechatLogin;
    private QqLoginHelper qqLogin;

    /**
     * Created with the instance and passed to every login helper, so all three providers report to
     * the same listener.
     */
    private AuthCallback loginCallback = new LoginParamsListener(this);

    protected void initView() {
        // The WeChat button is hidden when Session reports WeChat unavailable.
        wechatButton.setVisibility(Session.isWechatAvailable() ? View.VISIBLE : View.GONE);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weibo_btn:
                // Each tap creates a new helper, replacing any earlier one for that provider.
                weiboLogin = new WeiboManager(this, loginCallback);
                break;
            case R.id.wechat_btn:
                wechatLogin = new WxLoginManager(this, loginCallback);
                break;
            case R.id.qq_btn:
                qqLogin = new QqLoginHelper(this, loginCallback);
                break;
            case R.id.close:
                // Opens home, then finishes this screen.
                UriRouter.open(this, HomeRoute.buildUri());
                finish();
                break;
        }
    }

    public void onEvent(WechatSucEvent event) {
        showLoading();
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // An empty code sends no token request.
        if (!TextUtils.isEmpty(event.code)) {
            // A WeChat helper is created on demand when none exists yet.
            if (wechatLogin == null) {
                wechatLogin = new WxLoginManager(this, loginCallback);

            }
            wechatLogin.requestAccessToken(event.code);
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loading is shown for every result, before the result code is checked.
        showLoading();
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results reach the Weibo helper, and any exception it throws is
        // swallowed.
        if (resultCode == Activity.RESULT_OK) {
            try {
                weiboLogin.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    private void showLoading() {
        container.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
    }

    private void showLoginForm() {
        container.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.GONE);
    }

    public static void showLoginFormExternally(LoginActivity activity) {
        activity.showLoginForm();
    }

}
