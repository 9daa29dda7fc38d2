/*
 * show builds a bottom window with share, cancel and action buttons and lays an overlay over the
 * activity. onClick runs the chosen action and then dismisses the window, and PopupDismissListener
 * calls onDismissed to clear the shown flag and hide the overlay. A delete goes through an
 * ActionDialog whose confirm listener calls confirmDelete, and DeleteSongCallback handles the
 * result. The activity is held weakly and fetched again on each use.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

/**
 * Popup menu of a song card: share the song, report it, or delete it when it belongs to the current user.
 */
public class SongMenuPopup implements View.OnClickListener {
    /**
     * DeleteSongCallback notifies this after a delete succeeds.
     */
    public interface ActionListener {
        void onActionDone();
    }

    private final static String TAG = SongMenuPopup.class.getSimpleName();

    /**
     * Package-private so DeleteSongCallback can read the song id; replaced by each show that gets
     * past the shown check.
     */
    Song song;
    private WeakReference<Activity> activityRef;
    private TextView actionButton;
    private PopupWindow popupWindow;
    /**
     * DeleteSongCallback reads this and checks it for null.
     */
    ActionListener listener;

    /**
     * Stops a second popup from stacking on the first. show sets it, and it is cleared only when
     * the window reports a dismissal or fails to show.
     */
    private boolean shown = false;

    public void show(Activity activity, Song song, ActionListener actionListener) {
        // The listener is replaced before the shown check, so a call while the popup is open swaps
        // the listener but keeps the earlier song.
        this.listener = actionListener;
        if (shown) {
            return;
        } else {
            shown = true;
        }

        this.song = song;
        // Held weakly so the popup does not keep the activity alive; each later use calls get
        // again.
        activityRef = new WeakReference<>(activity);

        View contentView = View.inflate(activity, R.layout.popup_share_common_view, null);
        contentView.findViewById(R.id.share_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);

        actionButton = (TextView)contentView.findViewById(R.id.action);
        // onClick repeats this ownership test to choose between delete and report, so the label
        // matches the action taken.
        actionButton.setText(LoginSession.isCurrentUser(song.user) ? R.string.delete : R.string.report);
        actionButton.setOnClickListener(this);

        // Focusable together with outside-touchable lets a touch outside close the window, which
        // runs PopupDismissListener and so onDismissed.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(PopupDismissListener.create(this));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Failures showing the window or the overlay are printed and do not propagate out of
        // show.
        try {
            // Anchored to the root view of the activity's header view, at the bottom, centred
            // horizontally, with no offset.
            popupWindow.showAtLocation(activityRef.get().findViewById(R.id.header).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the flag lets a later show try again.
            shown = false;
        }

        try {
            Overlay.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onDismissed() {
        shown = false;
        Overlay.hide(activityRef.get());
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before show has set a song do nothing.
        if (song == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.share_wechat:
                shareWechat();
                dismissPopup();
                break;
            case R.id.share_wechat_moment:
                shareWechatMoment();
                dismissPopup();
                break;
            case R.id.share_weibo:
                shareWeibo();
                dismissPopup();
                break;
            case R.id.cancel:
                dismissPopup();
                break;
            case R.id.action:
                if (LoginSession.isCurrentUser(song.user)) {
                    showDeleteConfirm();
                } else {
                    reportSong();
                }
                // Dismissal follows both branches, so the delete dialog opens just before the menu
                // closes.
                dismissPopup();
                break;
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The TreeMap keeps parameters ordered by key; the same map goes to createSongApi and to
     * reportSong.
     */
    private void reportSong() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(song.id));
        params.put("uid", LoginSession.getLoginUidText());

        ApiClient.createSongApi(params).reportSong(params, new ReportCallback(this));
    }

    private void showDeleteConfirm() {
        ActionDialog actionDialog = new ActionDialog(activityRef.get());
        actionDialog.setCanceledOnTouchOutside(true);
        // Cancel dismisses the dialog through DismissDialogListener; confirm goes through
        // ConfirmDialogListener to confirmDelete.
        actionDialog.setContentText(activityRef.get().getString(R.string.delete_song_tip))
                .setCancelText(activityRef.get().getString(R.string.cancel))
                .setCancelListener(DismissDialogListener.create(actionDialog))
                .setConfirmText(activityRef.get().getString(R.string.confirm))
                .setConfirmListener(ConfirmDialogListener.create(this, actionDialog))
                .show();
    }

    /**
     * Dismisses the dialog captured when DismissDialogListener was created.
     */
    static void dismissDialog(ActionDialog dialog, ActionDialog actionDialog) {
        dialog.dismiss();
    }

    /**
     * Closes the confirm dialog first, then sends the delete with the song id and the login uid;
     * DeleteSongCallback posts the event when the response code is 2000.
     */
    final void confirmDelete(ActionDialog dialog, ActionDialog actionDialog) {
        dialog.dismiss();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(song.id));
        params.put("uid", LoginSession.getLoginUidText());

        ApiClient.createSongApi(params).deleteSong(params, new DeleteSongCallback(this));
    }

    private void shareWeibo() {
        // Edits the song's own weiboShareInfo in place, so the channel and action stay set on the
        // song after sharing.
        ShareInfo shareInfo = song.weiboShareInfo;
        shareInfo.shareChannel = ShareInfo.ShareChannel.weibo;
        shareInfo.shareAction = ShareInfo.ShareAction.viewSong;

        ShareManager.getInstance().share(activityRef.get(), shareInfo, new WeiboShareCallback(this));
    }

    private void shareWechat() {
        ShareInfo shareInfo = song.wechatShareInfo;
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat;
        shareInfo.shareAction = ShareInfo.ShareAction.viewSong;

        ShareManager.getInstance().share(activityRef.get(), shareInfo, new WechatShareCallback(this));
    }

    private void shareWechatMoment() {
        ShareInfo shareInfo = song.wechatMomentShareInfo;
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
        shareInfo.shareAction = ShareInfo.ShareAction.viewSong;

        // Only this channel also attaches a ShareSong with the singer and song name.
        ShareInfo.ShareSong shareSong = new ShareInfo.ShareSong();
        shareSong.singer = song.singer;
        shareSong.songName = song.songName;
        shareInfo.shareSong = shareSong;

        ShareManager.getInstance().share(activityRef.get(), shareInfo, new WechatMomentShareCallback(this));
    }
}
