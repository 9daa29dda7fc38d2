/*
 * Handles the home tab header buttons. A left click opens the add-friends route through UriRouter
 * only when LoginSession.ensureLoggedIn returns false, and a right click does nothing.
 */
package unnamed;

import com.lornelio.music.fragments.HomeTabFragment;
import com.lornelio.music.views.CustomHeaderView;

public class HomeHeaderActionListener implements CustomHeaderView.ButtonClickListener {

    final HomeTabFragment fragment;

    public HomeHeaderActionListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        if (!LoginSession.ensureLoggedIn(fragment.getActivity())) {
            UriRouter.open(fragment.getActivity(), AddFriendsRoute.buildUri());
        }
    }

    @Override
    public void onRightClick() {

    }
}
