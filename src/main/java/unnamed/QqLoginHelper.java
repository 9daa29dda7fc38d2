/*
 * Starts a QQ login when constructed, then fetches the user's profile through a Retrofit client.
 * The helper owns the SocialUser that QqAuthListener fills with token and openid. It also owns the
 * AuthCallback that the listener and the profile callback report to, both reachable as
 * package-private fields.
 */
package unnamed;

import android.app.Activity;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import retrofit.RestAdapter;

public class QqLoginHelper {
    private static final String TAG = QqLoginHelper.class.getSimpleName();
    private QQAuth qqAuth;
    private IUiListener listener;
    /**
     * Held weakly so this helper does not keep the Activity alive; get() may return null once the
     * Activity is collected.
     */
    private WeakReference<Activity> activityRef;
    SocialUser user = new SocialUser();
    AuthCallback callback;

    public QqLoginHelper(final Activity act, final AuthCallback cb) {
        listener = new QqAuthListener( this );
        activityRef = new WeakReference<>( act );
        callback = cb;
        qqAuth = QQAuth.createInstance( "YOUR_QQ_APP_ID", activityRef.get() );
        // If the session is already valid, no login runs, and neither the listener nor the
        // callback is invoked from here.
        if ( qqAuth != null && !qqAuth.isSessionValid() ) {
            qqAuth.login( activityRef.get(), "all", listener );
        }
    }

    public static RestAdapter buildRestAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint( com.lornelio.music.EnjoyApplication.getInstance().getString( com.lornelio.muawc.R.string.qq_api_host ) )
                .build();
    }

    /**
     * The profile result goes to QqUserInfoCallback together with this helper.
     */
    final void fetchUserInfo(final String token, final String openId ) {
        // Asynchronous Retrofit call: the method returns before the response arrives.
        buildRestAdapter().create( SocialApi.class ).getQqUserInfo(
                token,
                openId,
                "YOUR_QQ_APP_ID",
                new QqUserInfoCallback( this )
        );
    }

    final String describeError( final UiError uiError ) {
        String errDesc = null;
        // Returns fallback text instead of throwing when reading the error fails, e.g. for a null
        // uiError.
        try {
            errDesc = "UiError code:" + uiError.errorCode
                    + "_____errorMsg:" + uiError.errorMessage + "_____errorDetail:" + uiError.errorDetail;
        } catch (Exception e){
            ExceptionLogger.logException( new Exception( e ) );
            errDesc = "handleUiError  Exception";
        }

        return errDesc;
    }

}
