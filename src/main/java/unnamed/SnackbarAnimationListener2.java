package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * Forwards two animator callbacks to static Snackbar hooks for the snackbar it holds.
 */
public class SnackbarAnimationListener2 extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;

    public SnackbarAnimationListener2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a(View view) {
        Snackbar.c(this.snackbar).b(0, 180);
    }

    @Override
    public void b(View view) {
        Snackbar.d(this.snackbar);
    }
}
