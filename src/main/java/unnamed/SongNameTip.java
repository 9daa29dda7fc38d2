/*
 * All shown tips share the single static tipWindow, so showing a new tip first closes the old one,
 * and every path that ends a tip sets the field back to null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.muawc.R;

/**
 * The hint under a feed card's song name that tapping it opens the full song. One tip shows at a
 * time; it closes when tapped, and the hot list closes it when touched or stopped.
 */
public class SongNameTip {
    private static PopupWindow tipWindow;

    public static void showSongNameTip(Context context, TextView songNameView) {
        dismissTipSafely();
        View tipView = View.inflate(context, R.layout.popup_song_name_tip, null);
        // Tapping the tip itself goes through the same dismissal as the list does, so tipWindow is
        // cleared either way.
        tipView.setOnClickListener(v -> dismissTipSafely());
        // The last argument makes the popup non-focusable, so the list under it still gets touches
        // and keys while the tip is up.
        tipWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        try {
            tipWindow.showAsDropDown(songNameView);
        } catch (Exception e) {
            // The card may already be off screen, with no window to anchor the tip to.
            e.printStackTrace();
            // Cleared so that a later dismissTipSafely does not act on a window that was never
            // shown.
            tipWindow = null;
        }
    }

    /**
     * Does nothing when no tip is showing, and swallows a failure from a window that is already
     * gone.
     */
    public static void dismissTipSafely() {
        if (tipWindow != null) {
            try {
                tipWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tipWindow = null;
        }
    }
}
