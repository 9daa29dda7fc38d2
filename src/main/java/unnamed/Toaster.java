/*
 * show builds a TextView, adds it to the given parent and posts this object on that view to run
 * after the style's duration; run takes the view off again. The static list tracks every message
 * still up, so cancelAll can end them early.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A message shown as a bar across the top of a layout of the screen, removed again after the
 * style's duration.
 */
public class Toaster implements Runnable {
    /**
     * Holds each shown Toaster, and so its activity and views, until run removes it.
     */
    private static final List<Toaster> showing = new ArrayList<>();

    private final Activity activity;
    private final String text;
    private final ToastStyle style;
    private final ViewGroup parent;
    private TextView view;

    private Toaster(Activity activity, String text, ToastStyle style, ViewGroup parent) {
        this.activity = activity;
        this.text = text;
        this.style = style;
        this.parent = parent;
    }

    public static Toaster makeText(Activity activity, String text, ToastStyle style, ViewGroup parent) {
        return new Toaster(activity, text, style, parent);
    }

    /**
     * show must come before run or cancelAll, because view is only set here.
     */
    public void show() {
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(style.textColor);
        view.setBackgroundColor(style.backgroundColor);
        view.setGravity(Gravity.CENTER);
        int padding = AppUtils.dpToPx(activity, 10.0F);
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing.add(this);
        // Posting on the view ties the removal to the view's own message queue, which cancelAll
        // clears again with removeCallbacks.
        view.postDelayed(this, style.durationMillis);
    }

    /**
     * Removes the message when its time is up.
     */
    @Override
    public void run() {
        showing.remove(this);
        parent.removeView(view);
    }

    public static void cancelAll() {
        // Iterates over a copy because run removes each entry from showing, which would break
        // iteration over the live list.
        for (Toaster toaster : new ArrayList<>(showing)) {
            // Drops the pending delayed run first, so run is not called a second time when the
            // timer would have fired.
            toaster.view.removeCallbacks(toaster);
            toaster.run();
        }
    }
}
