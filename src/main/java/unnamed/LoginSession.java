/*
 * Keeps the logged-in user's uid and name in static fields, backed by SpUtils storage under
 * LOGIN_USER_UID and LOGIN_USER_NAME. Reads load lazily from storage and cache the result.
 * saveLogin and clearLogin update memory, storage and the application's guest flag together. A uid
 * of 0 stands for no logged-in user.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.music.EnjoyApplication;

public class LoginSession {
    private static long loginUid;
    private static String loginName = "";

    public static long getLoginUid() {
        return loadLoginUid(EnjoyApplication.getInstance());
    }

    public static long loadLoginUid(Context context) {
        // Zero doubles as "not yet loaded", so while nobody is logged in every call reads storage
        // again.
        if (loginUid == 0) {
            loginUid = SpUtils.getLongWithDefault(context, "LOGIN_USER_UID", 0L);
        }
        return loginUid;
    }

    public static String loadLoginName(Context context) {
        // An empty cached name also triggers a reload, so an empty stored name is reread on each
        // call.
        if (TextUtils.isEmpty(loginName)) {
            loginName = SpUtils.getStringWithDefault(context, "LOGIN_USER_NAME", "");
        }
        return loginName;
    }

    public static String getLoginUidText() {
        return String.valueOf(getLoginUid());
    }

    /**
     * Resets memory and storage together, so a later getLoginUid reads 0 back rather than a stale
     * cached uid.
     */
    public static void clearLogin(Context context) {
        loginUid = 0;
        loginName = "";
        EnjoyApplication.isGuest = true;
        SpUtils.putLong(context, "LOGIN_USER_UID", 0L);
        SpUtils.putString(context, "LOGIN_USER_NAME", "");
    }

    public static void saveLogin(Context context, UserProfile userInfo) {
        loginUid = userInfo.id;
        loginName = userInfo.name;
        EnjoyApplication.isGuest = false;
        SpUtils.putLong(context, "LOGIN_USER_UID", loginUid);
        SpUtils.putString(context, "LOGIN_USER_NAME", userInfo.name);
    }

    /**
     * Returns true when no user is logged in, after opening the login route. Returns false, with
     * no navigation, when a uid is present.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (getLoginUid() == 0) {
            UriRouter.open(context, LoginRoute.buildUri());
            return true;
        }
        return false;
    }

    public static boolean isCurrentUser(UserProfile userInfo) {
        return userInfo.id == getLoginUid();
    }

}
