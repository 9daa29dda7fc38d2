// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseResp (the SDK is served by no
// registry): only the fields WXEntryActivity reads.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;
}
