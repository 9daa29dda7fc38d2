/*
 * Forwards a PopupWindow dismissal to SongMenuPopup.onDismissed, which clears its shown flag and
 * hides the overlay so the menu can be shown again.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final SongMenuPopup popup;

    private PopupDismissListener(SongMenuPopup popup) {
        this.popup = popup;
    }

    public static PopupWindow.OnDismissListener create(SongMenuPopup popup) {
        return new PopupDismissListener(popup);
    }

    @Override
    public void onDismiss() {
        popup.onDismissed();
    }
}
