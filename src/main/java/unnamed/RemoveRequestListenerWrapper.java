/*
 * Forwards row removal requests to the CollectAdapter it was created with, passing the position
 * unchanged to removeItem.
 */
package unnamed;

final class RemoveRequestListenerWrapper implements CollectAdapter.OnRemoveRequestListener {

    private final CollectAdapter adapter;

    private RemoveRequestListenerWrapper(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    public static CollectAdapter.OnRemoveRequestListener create(CollectAdapter adapter) {
        return new RemoveRequestListenerWrapper(adapter);
    }

    @Override
    public void onRemoveRequested(int position) {
        // removeItem ignores indexes outside the list, so an out-of-range position does nothing.
        this.adapter.removeItem(position);
    }
}
