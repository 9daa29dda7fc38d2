// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelmsg.SendAuth (the SDK is served by no
// registry): the sign-in request the app sends and the response WXEntryActivity reads.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
