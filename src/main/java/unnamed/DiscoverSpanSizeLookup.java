/*
 * Gives headers in the discover grid the full row and every other item one span.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.lornelio.music.fragments.DiscoverFragment;

public class DiscoverSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final DiscoverFragment fragment;
    final GridLayoutManager layoutManager;

    public DiscoverSpanSizeLookup(DiscoverFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a header returns 3 and fills its row, while other items return 1
        // and sit three to a row.
        return ((DiscoverAdapter) fragment.adapter).isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
