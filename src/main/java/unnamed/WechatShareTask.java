/*
 * ShareTask supplies contextRef, shareInfo, shareType and listener. doShare builds a webpage
 * message from shareInfo, picks the scene from shareType and reports at once from sendReq's return
 * value.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares the link to a WeChat chat, or to moments for the wechat_moment channel. WeChat's answer
 * goes to WXEntryActivity, which does not act on shares, so a request WeChat took counts as shared.
 */
class WechatShareTask extends ShareTask {

    @Override
    public void doShare() {
        IWXAPI api = WXAPIFactory.createWXAPI(contextRef.get(), WxLoginManager.APP_ID, true);
        // The app is registered with WeChat before the request is sent.
        api.registerApp(WxLoginManager.APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareInfo.shareTitle;
        message.description = shareInfo.shareDescription;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each transaction distinct, for example "wxShare" followed by the
        // millisecond count.
        req.transaction = "wxShare" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareType == ShareInfo.ShareChannel.wechat_moment
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // True means the request was handed to WeChat; that is all success reports here.
        boolean sent = api.sendReq(req);
        // A null listener is allowed; the share is still sent.
        if (listener != null) {
            if (sent) {
                listener.onShareSuccess();
            } else {
                listener.onShareFailure(new Exception("WeChat did not take the share"));
            }
        }
    }
}
