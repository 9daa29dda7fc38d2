/*
 * Mutable holder for one log line; both fields start unset.
 */
package unnamed;

public class LogEntry {
    /**
     * One line of the log: when it was written and its text.
     */
    public long timestamp;
    public String message;
}
