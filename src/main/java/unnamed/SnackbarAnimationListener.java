package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * View animator listener bound to a single Snackbar.
 */
public class SnackbarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a( View view) {
        // The two arguments evaluate to 70 and 180.
        Snackbar.c(((Snackbar) snackbar)).a(40+30, 90+90);
    }

    @Override
    public void b( View view) {
        aj.a().c(Snackbar.a(((Snackbar) snackbar)));
    }
}
