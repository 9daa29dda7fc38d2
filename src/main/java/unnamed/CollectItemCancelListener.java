/*
 * Selection listener made only through create, which captures one ActionDialog; on selection the
 * static CollectItemView.closeDialog decides what happens.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

/**
 * Captures one dialog and on selection passes it, with the selected one, to
 * CollectItemView.closeDialog.
 */
public final class CollectItemCancelListener implements ActionDialog.OnSelectedListener {
    /**
     * Fixed at creation; it is passed first, ahead of the dialog that reports the selection.
     */
    private final ActionDialog dialog;

    private CollectItemCancelListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    public static ActionDialog.OnSelectedListener create(ActionDialog dialog) {
        return new CollectItemCancelListener(dialog);
    }

    @Override
    public void onSelected(ActionDialog actionDialog) {
        CollectItemView.closeDialog(dialog, actionDialog);
    }
}
