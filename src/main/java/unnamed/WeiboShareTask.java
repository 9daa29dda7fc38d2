/*
 * Each share builds a fresh RestAdapter against weibo_api_host and passes this task as the
 * Retrofit callback, so the answer comes back to success or failure. Either way the listener, when
 * set, hears of it.
 */
package unnamed;

import android.content.Context;

import com.lornelio.muawc.R;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Posts a Weibo status with the stored "weibo_access_token": the title and the link as text, the
 * photo as the picture URL. Sends "" when no token is stored; Weibo then refuses it as a failure.
 */
class WeiboShareTask extends ShareTask implements Callback {

    @Override
    public void doShare() {
        Context context = contextRef.get();
        String token = SpUtils.getStringWithDefault(context, "weibo_access_token", "");
        new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.weibo_api_host))
                .build()
                .create(WeiboApi.class)
                .uploadStatusWithUrl(token, shareInfo.shareTitle + " " + shareInfo.shareUrl, shareInfo.sharePhotoUrl, this);
    }

    @Override
    public void success(Object o, Response response) {
        if (listener != null) {
            listener.onShareSuccess();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (listener != null) {
            listener.onShareFailure(error);
        }
    }
}
