package unnamed;

import com.lornelio.music.views.CollectItemView;

/**
 * Captures one dialog and on selection passes it, with the selected one, to
 * CollectItemView.closeDialog.
 */
public final class CollectItemCancelListener implements ActionDialog.OnSelectedListener {
    private final ActionDialog model;

    private CollectItemCancelListener(ActionDialog model) {
        this.model = model;
    }

    public static ActionDialog.OnSelectedListener create(ActionDialog model) {
        return new CollectItemCancelListener(model);
    }

    @Override
    public void onSelected(ActionDialog dialog) {
        CollectItemView.closeDialog(model, dialog);
    }
}
