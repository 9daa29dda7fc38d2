/*
 * The application instance is the context, so callers need no activity; as with any Toast, the
 * call must come from a thread with a Looper.
 */
package unnamed;

import android.widget.Toast;

import com.lornelio.music.EnjoyApplication;

/**
 * Short toasts for code that has no context at hand.
 */
public class ToastUtils {

    public static void showToast(int resId) {
        Toast.makeText(EnjoyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
