package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback implements an.a {

    final Snackbar snackbar;

    public SnackbarCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a(View view) {
        snackbar.a();
    }

    @Override
    public void a(int i) {
        // Codes 1 and 2 share one branch. Any other code is ignored.
        switch (i){
            case 0:
                aj.a().e(Snackbar.a(snackbar));
                break;
            case 1:
            case 2:
                aj.a().d(Snackbar.a(snackbar));
                break;
        }
    }
}
