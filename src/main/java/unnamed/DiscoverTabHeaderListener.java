/*
 * Handles the discover tab's header buttons. The left button opens the search-song route through
 * UriRouter, using the activity held by the fragment; the right button does nothing.
 */
package unnamed;

import com.lornelio.music.fragments.DiscoverTabFragment;
import com.lornelio.music.views.CustomHeaderView;

public class DiscoverTabHeaderListener implements CustomHeaderView.ButtonClickListener {
    final DiscoverTabFragment fragment;

    public DiscoverTabHeaderListener(DiscoverTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        UriRouter.open(fragment.activityRef.get(), SearchSongRoute.buildUri());
    }

    @Override
    public void onRightClick() {
    }
}
