/*
 * Header button handler for the profile screen. A left click opens the route from
 * SettingRoute.buildUri through UriRouter with no login check, and a right click does nothing.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.views.CustomHeaderView;

public class ProfileHeaderListener implements CustomHeaderView.ButtonClickListener {

    final ProfileFragment fragment;

    public ProfileHeaderListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        UriRouter.open(fragment.getActivity(), SettingRoute.buildUri());
    }

    @Override
    public void onRightClick() {

    }
}
