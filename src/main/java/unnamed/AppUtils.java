/*
 * Stateless static helpers that read the given context's display metrics and call the input method
 * manager, so each call sees the current configuration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Screen sizes, dp conversion and the soft keyboard.
 */
public class AppUtils {

    /**
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 3 dp at
     * density 2.625 gives 7.875 + 0.5 = 8.375, cast to 8.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Side of the square a picked photo is scaled to: the crop is as wide as the screen.
     */
    public static int getImageSize(Activity activity) {
        return getScreenWidth(activity);
    }

    /**
     * Width in pixels of the text drawn at the default text size.
     */
    public static int measureTextWidth(Context context, String text) {
        // A new TextView supplies a paint with its default size and typeface on every call; the
        // ceiling keeps a width of 40.2 from being cut to 40.
        return (int) Math.ceil(new TextView(context).getPaint().measureText(text));
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus comes first, so the input method has a focused view to attach to; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing once the activity is gone.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // With nothing focused the decor view stands in, because hiding needs a window token from
        // some view in the window.
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
