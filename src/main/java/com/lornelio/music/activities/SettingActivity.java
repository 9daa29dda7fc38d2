/*
 * Runs the settings screen. It shows the user's name and avatar, two cache-clearing rows labelled
 * with their current sizes, and entries that open other screens or web pages. setupContent needs
 * the view fields already bound. It either shows a supplied profile or fetches one through the
 * user API, starts a background size scan, and subscribes to EventBus so that an
 * UpdateProfileEvent rebinds the profile. Cache scanning and clearing run through
 * ThreadUtils.execute, and label updates return through postToMain. Clearing and logout both ask
 * for confirmation in an ActionDialog first.
 */
package com.lornelio.music.activities;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.events.UpdateProfileEvent;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import java.util.TreeMap;

import unnamed.AboutRoute;
import unnamed.ActionDialog;
import unnamed.ApiClient;
import unnamed.BindAccountRoute;
import unnamed.CollectedListRoute;
import unnamed.EditProfileRoute;
import de.greenrobot.event.EventBus;
import unnamed.FeedbackRoute;
import unnamed.LogoutCallback;
import unnamed.LoginSession;
import unnamed.SongCache;
import unnamed.SpUtils;
import unnamed.ThreadUtils;
import unnamed.UriRouter;
import unnamed.UserInfoCallback;
import unnamed.UserProfile;

public class SettingActivity
    extends BaseActivity
{

    private static final String TAG = SettingActivity.class.getSimpleName();
    protected CustomHeaderView headerView;
    protected TextView nameView;
    protected AvatarView avatarView;
    protected SettingItemView collectSongItem;
    protected SettingItemView otherBackupItem;
    /**
     * Filled from the user intent extra. If it is null or has a null name, setupContent fetches
     * the profile instead of showing it.
     */
    protected UserProfile user;

    /**
     * headerView, nameView, avatarView and the two cache rows must be set before this runs.
     * SettingActivity_ assigns them in onViewChanged just before calling it.
     */
    protected void setupContent() {
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getResources().getString(R.string.setting));
        // A profile without a name counts as incomplete, so it is fetched rather than shown.
        // UserInfoCallback is given this activity for the reply.
        if ((user == null)||(user.name == null)) {
            loadUserInfo();
        } else {
            bindUser(user);
        }
        // The size scan starts whichever profile branch ran.
        refreshBackupState();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void refreshBackupState() {
        // Scanning walks whole cache directories, so it is queued off the calling thread.
        ThreadUtils.execute(() -> showCacheSizes());
    }

    // Runs in the background; the computed sizes are posted back to the main thread.
    private void showCacheSizes() {
        // The label is the rounded quotient of getDirSize by 1024, followed by MB. For example, a
        // size of 5120 gives "5MB". Each label is posted as soon as its own size is known, so the
        // two rows can update at different moments.
        String otherCacheSize = Math.round((SongCache.getDirSize(SongCache.getCachePath("normal")) / 1024)) + "MB";
        ThreadUtils.postToMain(() -> setOtherBackupName(otherCacheSize));
        String collectedSongCacheSize = Math.round((SongCache.getDirSize(SongCache.getCachePath("collect")) / 1024)) + "MB";
        ThreadUtils.postToMain(() -> setCollectBackupName(collectedSongCacheSize));
    }

    /**
     * The size text fills the format placeholder of the localized row title.
     */
    private void setOtherBackupName(String cacheSize) {
        otherBackupItem.setNameView(String.format(getString(R.string.clear_other_backup), cacheSize));
    }

    private void setCollectBackupName(String cacheSize) {
        collectSongItem.setNameView(String.format(getString(R.string.clear_collect_song_backup), cacheSize));
    }

    /**
     * prefix is the cache key, either normal or collect, that SongCache.getCachePath turns into a
     * directory.
     */
    private void clearCacheTask(String prefix) {
        ThreadUtils.execute(() -> clearCache(prefix));
    }

    /**
     * Runs on the background thread. Calling refreshBackupState afterwards queues a new scan, so
     * the labels end up showing the size after clearing.
     */
    private void clearCache(String prefix) {
        SongCache.clearDir(SongCache.getCachePath(prefix));
        refreshBackupState();
    }

    private void bindUser(UserProfile user) {
        nameView.setText(user.name);
        avatarView.setData(user);
    }

    /**
     * uid and visit_uid both get the logged-in uid. The TreeMap keeps the parameters ordered by
     * key, and the same map is passed to both createUserApi and fetchProfile.
     */
    private void loadUserInfo() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("uid", LoginSession.getLoginUidText());
        map.put("visit_uid", LoginSession.getLoginUidText());
        ApiClient.createUserApi(map).fetchProfile(map, new UserInfoCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        headerView.refreshLoading();
    }

    /**
     * Delivered while registered, that is, from setupContent until onDestroy. The event's profile
     * replaces the name and avatar on screen.
     */
    public void onEvent(UpdateProfileEvent event) {
        bindUser(event.profile);
    }

    /**
     * Dispatches on the clicked view's id. Route entries open through UriRouter. Each clear row
     * pairs its confirmation text with its cache key, collect or normal. Any other id returns
     * without doing anything.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_container:
                UriRouter.open(this, EditProfileRoute.buildUri());
                break;
            case R.id.collected_play_list:
                UriRouter.open(this, CollectedListRoute.buildUri());
                break;
            case R.id.bind_account:
                UriRouter.open(this, BindAccountRoute.buildUri());
                break;
            case R.id.feedback:
                UriRouter.open(this, FeedbackRoute.buildUri());
                break;
            case R.id.clear_collect_song: {
                String confirmDes = getString(R.string.clear_collect_des);
                showClearConfirmDialog(confirmDes, "collect");
            }
            break;
            case R.id.clear_other_backup: {
                String confirmDes = getString(R.string.clear_other_des);
                showClearConfirmDialog(confirmDes, "normal");
            }
            break;
            case R.id.about_enjoy:
                UriRouter.open(this, AboutRoute.buildUri());
                break;
            case R.id.help:
                // The localized title is appended as it is, as the value of the title query
                // parameter of the page address.
                UriRouter.open(
                        this,
                        Uri
                                .parse(
                                        (("http://www.musicshare.example/user/helper.html?title=" +
                                                getString(R.string.help)))));
                break;
            case R.id.user_agreement:
                UriRouter.open(
                        this,
                        Uri
                                .parse(
                                        (("http://www.musicshare.example/user/agreement.html?title=" +
                                                getString(R.string.user_agreement)))));
                break;
            default:
                return;
        }
    }

    /**
     * Confirming dismisses the dialog and starts the background clear for cacheType. Cancelling or
     * touching outside the dialog only closes it.
     */
    private void showClearConfirmDialog(String confirmDes, final String cacheType) {
        final ActionDialog dialog = new ActionDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog
                .title(getString(R.string.clear_collect_title))
                .content(confirmDes)
                .negativeText(getString(R.string.cancel))
                .negativeListener(actionDialog -> dialog.dismiss())
                .positiveText(getString(R.string.confirm))
                .positiveListener(actionDialog -> onClearConfirmed(dialog, cacheType, actionDialog))
                .show();
    }

    private void onClearConfirmed(ActionDialog dialog, String cacheType, ActionDialog actionDialog) {
        dialog.dismiss();
        clearCacheTask(cacheType);
    }

    /**
     * Uses the warning dialog type. Confirming goes to onLogoutConfirmed, and cancelling only
     * dismisses the dialog.
     */
    public void showLogoutDialog() {
        final ActionDialog dialog = new ActionDialog(this, ActionDialog.TYPE_WARNING);
        dialog.setCanceledOnTouchOutside(true);
        dialog
                .title(getString(R.string.logout_tip))
                .negativeText(getString(R.string.cancel))
                .negativeListener(actionDialog -> dialog.dismiss())
                .positiveText(getString(R.string.confirm))
                .positiveListener(actionDialog -> onLogoutConfirmed(dialog, actionDialog))
                .show();
    }

    /**
     * Sends the logged-in uid, plus the push registration id stored in shared preferences as
     * token, falling back to the default passed to SpUtils. What happens after the reply is left
     * to LogoutCallback, which receives this activity.
     */
    private void onLogoutConfirmed(ActionDialog dialog, ActionDialog actionDialog) {
        dialog.dismiss();
        TreeMap<String, String> logoutParams = new TreeMap<String, String>();
        logoutParams.put("uid", LoginSession.getLoginUidText());
        String pushRegId = SpUtils.getStringWithDefault(this, "JPUSH_REGISTER_ID", "");
        logoutParams.put("token", pushRegId);
        ApiClient.createUserApi(logoutParams).logout(logoutParams, new LogoutCallback(this));
    }

    /**
     * Static bridges for the dialog listeners, runnables and callbacks outside this class.
     */
    public static void showCacheSizes(SettingActivity activity) {
        activity.showCacheSizes();
    }

    public static void clearCache(SettingActivity activity, String prefix) {
        activity.clearCache(prefix);
    }

    public static void setOtherBackupName(SettingActivity activity, String cacheSize) {
        activity.setOtherBackupName(cacheSize);
    }

    public static void setCollectBackupName(SettingActivity activity, String cacheSize) {
        activity.setCollectBackupName(cacheSize);
    }

    public static void bindUser(SettingActivity activity, UserProfile user) {
        activity.bindUser(user);
    }

    public static void dismissDialog(ActionDialog dialog, ActionDialog actionDialog) {
        dialog.dismiss();
    }

    public static void onClearConfirmed(SettingActivity activity, ActionDialog dialog, String cacheType, ActionDialog actionDialog) {
        activity.onClearConfirmed(dialog, cacheType, actionDialog);
    }

    public static void onLogoutCancelled(ActionDialog dialog, ActionDialog actionDialog) {
        dialog.dismiss();
    }

    public static void onLogoutConfirmed(SettingActivity activity, ActionDialog dialog, ActionDialog actionDialog) {
        activity.onLogoutConfirmed(dialog, actionDialog);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in setupContent. The check covers an activity
        // destroyed before setupContent ran.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
