/*
 * Long-click listener that opens the item's cancel dialog and returns true, so the long press
 * counts as consumed.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CollectItemView_;

public class CollectItemLongClick implements View.OnLongClickListener {
    final CollectItemView_ itemView;

    public CollectItemLongClick(CollectItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View v) {
        itemView.showCancelDialog();
        return true;
    }
}
