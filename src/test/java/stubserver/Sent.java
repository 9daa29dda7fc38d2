/*
 * Reads two collections from the server's store while holding the store's lock, so other code that
 * locks the store cannot change them mid-read; an empty collection gives an empty string.
 */
package stubserver;

/** What the backend stand-in was sent that none of its endpoints gives back: reports and Weibo statuses. */
public final class Sent {
    public static String reports(BackendServer server) {
        StringBuilder out = new StringBuilder();
        synchronized (server.store) {
            for (long[] r : server.store.reports) {
                // An entry {7, 12} becomes the line "7 reported 12".
                out.append(r[0]).append(" reported ").append(r[1]).append('\n');
            }
        }
        return out.toString();
    }

    public static String statuses(BackendServer server) {
        synchronized (server.store) {
            return String.join("\n", server.store.statuses);
        }
    }
}
