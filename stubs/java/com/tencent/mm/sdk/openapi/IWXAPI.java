// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI (the SDK is served by no
// registry): only the members the app calls. WXAPIFactory gives the working stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
