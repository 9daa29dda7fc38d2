/*
 * Adds and removes a full-screen tinted view on an activity's decor view. show and hide find it by
 * the class name used as its tag, so no reference is kept between calls and each activity holds at
 * most one layer.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

/**
 * The dim layer laid over an activity while a bottom popup (SongMenuPopup) is open. It is a plain
 * view added on top of the activity's decor view, found again by its tag.
 */
public class Overlay {
    private static final String TAG = Overlay.class.getSimpleName();

    /**
     * A second call while the layer is up adds nothing.
     */
    public static void show(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView.findViewWithTag(TAG) != null) {
            return;
        }
        View layer = new View(activity);
        layer.setTag(TAG);
        layer.setBackgroundColor(activity.getResources().getColor(R.color.overlay));
        // Appended as the last child, so it draws over the content; MATCH_PARENT on both sides
        // covers the whole window.
        decorView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null activity (already collected) or an activity without the layer is left as it is.
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View layer = decorView.findViewWithTag(TAG);
        if (layer != null) {
            decorView.removeView(layer);
        }
    }
}
