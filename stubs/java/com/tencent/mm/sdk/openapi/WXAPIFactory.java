// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (the SDK and the WeChat
// app are not available here). The IWXAPI it gives plays the WeChat app for a user who accepts:
// every request is answered at once by starting <package>.wxapi.WXEntryActivity, as WeChat does, with
// errCode 0 and the request's transaction; a SendAuth request gets a SendAuth.Resp with a fresh code.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public final class WXAPIFactory {

    /**
     * appId and checkSignature are ignored; the WeChat SDK keeps the app id for registration and,
     * when checkSignature is true, checks the installed WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private static final String EXTRA_TYPE = "wx_stand_in_type";
        private static final String EXTRA_TRANSACTION = "wx_stand_in_transaction";
        private static final String EXTRA_CODE = "wx_stand_in_code";
        private static final String EXTRA_STATE = "wx_stand_in_state";

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        /**
         * Always true and needs no WeChat app, whereas the WeChat SDK's registration can fail and
         * return false.
         */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.putExtra(EXTRA_CODE, "wxcode" + System.currentTimeMillis());
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                Log.i("WXAPI", "share scene=" + share.scene + " title=" + share.message.title
                        + " description=" + share.message.description
                        + " url=" + ((WXWebpageObject) share.message.mediaObject).webpageUrl);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(EXTRA_TYPE, 0) == new SendAuth.Req().getType()) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = 0;
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            // Only onResp is ever called here; the WeChat SDK also passes requests that WeChat
            // sends to the app through onReq.
            handler.onResp(resp);
            return true;
        }
    }
}
