/*
 * Sets grid cell widths for the profile list. Positions that ProfileAdapter reports as headers
 * span the whole row, and all other positions take one span.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.lornelio.music.fragments.ProfileFragment;

public class ProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ProfileFragment fragment;
    final GridLayoutManager layoutManager;

    public ProfileSpanSizeLookup(ProfileFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read from the layout manager on each call. For example, with a span
        // count of 3, a header gets 3 and a song cell gets 1.
        return ((ProfileAdapter) fragment.adapter).isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
