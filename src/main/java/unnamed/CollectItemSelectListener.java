/*
 * Selection listener built only through create, which pairs a collect item view with a dialog. On
 * selection it passes the view, the stored dialog and the dialog given to onSelected to
 * CollectItemView.removeSong, so that method receives both dialog references.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

public final class CollectItemSelectListener implements ActionDialog.OnSelectedListener {
    private final CollectItemView itemView;
    private final ActionDialog dialog;

    private CollectItemSelectListener(CollectItemView itemView, ActionDialog dialog) {
        this.itemView = itemView;
        this.dialog = dialog;
    }

    public static ActionDialog.OnSelectedListener create(CollectItemView itemView, ActionDialog dialog) {
        return new CollectItemSelectListener(itemView, dialog);
    }

    @Override
    public void onSelected(ActionDialog actionDialog) {
        CollectItemView.removeSong(itemView, dialog, actionDialog);
    }
}
