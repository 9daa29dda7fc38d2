package unnamed;

import com.lornelio.music.views.CollectItemView;

/**
 * Captures an item view and a dialog; on selection both go, with the selected dialog, to
 * CollectItemView.removeSong.
 */
public final class CollectItemSelectListener implements ActionDialog.OnSelectedListener {
    private final CollectItemView itemView;
    private final ActionDialog listModel;

    private CollectItemSelectListener(CollectItemView itemView, ActionDialog listModel) {
        this.itemView = itemView;
        this.listModel = listModel;
    }

    public static ActionDialog.OnSelectedListener create(CollectItemView itemView, ActionDialog listModel) {
        return new CollectItemSelectListener(itemView, listModel);
    }

    @Override
    public void onSelected(ActionDialog dialog) {
        CollectItemView.removeSong(itemView, listModel, dialog);
    }
}
