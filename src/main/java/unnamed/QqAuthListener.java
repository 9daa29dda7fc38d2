/*
 * Receives QQ login results for a QqLoginHelper. On success it stores the access token and openid
 * on the helper's user and asks the helper to fetch the profile. Failures go to the helper's
 * callback when one is set.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

class QqAuthListener implements IUiListener{
    final QqLoginHelper helper;
    QqAuthListener( final QqLoginHelper helper ) {
        this.helper = helper;
    }

    @Override
    public void onComplete( Object response ) {
        try{
            // A missing "access_token" or "openid" key makes get() return null and the call throw,
            // which lands in the catch below.
            JsonObject json = new Gson().fromJson( response.toString(), JsonObject.class );
            String token = json.get("access_token").getAsString();
            String uid =   json.get("openid").getAsString();
            helper.user.accessToken = token;
            helper.user.pid = uid;
            helper.fetchUserInfo( token, uid );
        } catch (Exception e){
            ExceptionLogger.logException( e );
            if ( helper.callback != null ) {
                helper.callback.onError( e );
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onError( final UiError uiError ) {
        helper.describeError( uiError );
        if (helper.callback != null) {
            helper.callback.onError( new Exception() );
        }
    }

    @Override
    public void onCancel() {

    }
}
