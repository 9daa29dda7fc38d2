// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseReq (the SDK is served by no
// registry): only what the app and the stand-in IWXAPI use.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
