package unnamed;

/**
 * Forwards each remove request to the adapter's removeItem, which is not public.
 */
final class RemoveRequestListenerWrapper implements CollectAdapter.OnRemoveRequestListener {

    private final CollectAdapter adapter;

    private RemoveRequestListenerWrapper(CollectAdapter callback) {
        this.adapter = callback;
    }

    public static CollectAdapter.OnRemoveRequestListener create(CollectAdapter callback) {
        return new RemoveRequestListenerWrapper(callback);
    }

    @Override
    public void onRemoveRequested(int position) {
        this.adapter.removeItem(position);
    }
}
