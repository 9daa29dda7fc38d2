/*
 * Shows a hint popup centred over the play page's cover view: the layout is inflated into a
 * PopupWindow sized to its content, and a click on the hint itself dismisses it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.views.RemoteDraweeView;

/**
 * The hint over the play page's cover that a tap pauses or resumes and a swipe changes the song.
 * It closes when tapped.
 */
public class PlayTipPopup {

    public static void showPlayTip(PlayActivity activity, RemoteDraweeView coverView) {
        View tipView = View.inflate(activity, R.layout.popup_play_tip, null);
        // The last argument, false, makes the window non-focusable, so it does not take focus away
        // from the page.
        final PopupWindow tipWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        tipView.setOnClickListener(v -> tipWindow.dismiss());
        try {
            // The popup is centred in the window that holds coverView, with no offset.
            tipWindow.showAtLocation(coverView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // The page may already be closing, with no window to show the tip in.
            e.printStackTrace();
        }
    }
}
