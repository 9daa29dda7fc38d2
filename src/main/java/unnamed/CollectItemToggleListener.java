/*
 * Dialog listener for an item view: on success it asks the view's callback to remove the item
 * identified by the view's tag, and on failure it does nothing.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

public class CollectItemToggleListener implements ActionCallbacks.DialogActionListener {
    final CollectItemView itemView;

    public CollectItemToggleListener(CollectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess() {
        // Skipped when no callback is set; the view tag must be an Integer, or the cast fails.
        if (CollectItemView.getCallback(itemView) != null) {
            // getCallback is read twice, so the callback must stay the same between the check and
            // the call.
            CollectItemView.getCallback(itemView).onRemoveRequested((Integer)itemView.getTag());
        }
    }

    @Override
    public void onFailure() {

    }
}
