/*
 * Receives WeChat callback intents, passes them to the WeChat SDK, and turns successful
 * authorization responses into an event on the default EventBus. onCreate creates and registers
 * the IWXAPI with one app id string, dispatches the launching intent with this activity as
 * handler, then finishes at once. onNewIntent sends later intents through the same api object.
 * Every response goes to handleAuthResponse, which reacts only to transactions tagged for an auth
 * code or a bind.
 */
package com.lornelio.music.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.muawc.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import unnamed.ToastUtils;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Set in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The intent is dispatched before finish(), and no content view is ever set, so the
        // activity closes as soon as the intent has been handed on.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type reaches the default branch, so requests from WeChat are accepted but
        // not acted on.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            default:
                handleAuthResponse(resp);
                break;
        }
    }

    private void handleAuthResponse(BaseResp resp) {
        // Example: a transaction "wxBindResp7" with errCode 0 posts a WechatSucEvent. A null or
        // untagged transaction is ignored, with no toast.
        if (null != resp.transaction
                && (resp.transaction.contains("wxSendAuthCode") || resp.transaction.contains("wxBindResp"))) {
            if (resp.errCode == 0) {
                try {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    WechatSucEvent event = new WechatSucEvent(authResp.code, authResp.state, resp.transaction);
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.login_failure);
                }
            } else {
                ToastUtils.showToast(R.string.login_failure);
            }
        }
    }
}
