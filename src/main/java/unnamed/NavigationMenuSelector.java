package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

public class NavigationMenuSelector implements MenuBuilder.Callback {
    final NavigationView view;

    public NavigationMenuSelector(NavigationView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Reports the item as unhandled when NavigationView.a returns null. Otherwise it returns
        // the result of its a call.
        return NavigationView.a(this.view) != null &&
                NavigationView.a(this.view).a(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
