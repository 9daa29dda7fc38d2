/*
 * One-method callback for requesting a refresh through onRefresh.
 */
package unnamed;

public interface RefreshListener {
    void onRefresh();
}
