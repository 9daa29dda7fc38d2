/*
 * Follows or unfollows a user through the user API. toggleFollow follows at once for a profile not
 * yet followed, but for a followed one first shows a confirmation whose buttons lead to
 * dismissDialog or confirmUnfollow. Both requests send the login uid and the target id and report
 * through an optional listener.
 */
package unnamed;

import android.content.Context;

import com.lornelio.muawc.R;

import java.util.TreeMap;

public class FollowUserHelper extends ActionCallbacks {

    public static void toggleFollow(Context context, UserProfile profile, DialogActionListener callback) {
        if (profile.isFollowed) {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setCanceledOnTouchOutside(true);
            // The message fills the unfollow_tip format with the profile name.
            dialog.setMessage(String.format(context.getString(R.string.unfollow_tip), profile.name))
                    .setTitleText(context.getString(R.string.tip)).setNegativeText(context.getString(R.string.cancel))
                    .setNegativeListener(DialogDismissListener.create(dialog))
                    .setPositiveText(context.getString(R.string.confirm)).setPositiveListener(ConfirmUnfollowListener.create(dialog, profile, callback))
                    .show();
        } else {
            followUser(profile, callback);
        }
    }

    static void dismissDialog(ConfirmDialog dialog, ConfirmDialog confirmDialog) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog before the request, so it closes whatever the reply is.
     */
    static void confirmUnfollow(ConfirmDialog dialog, UserProfile user, DialogActionListener callback, ConfirmDialog confirmDialog) {
        dialog.dismiss();
        unfollowUser(user, callback);
    }

    /**
     * Calling this directly skips the confirmation.
     */
    public static void unfollowUser(UserProfile target, DialogActionListener callback) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", String.valueOf(LoginSession.getLoginUid()));
        params.put("fuid", String.valueOf(target.id));
        ApiClient.createUserApi(params).unfollowUser(params, new UnfollowCallback(callback));
    }

    public static void followUser(UserProfile target, DialogActionListener callback) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", String.valueOf(LoginSession.getLoginUid()));
        params.put("fuid", String.valueOf(target.id));
        ApiClient.createUserApi(params).followUser(params, new FollowCallback(callback));
    }
}
