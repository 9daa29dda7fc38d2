/*
 * Log bytes are read through getLogBytes, and clearLog then empties them so the next read starts
 * fresh.
 */
package unnamed;

import com.google.protobuf.ByteString;

/**
 * The log kept since the last report, handed over as raw bytes.
 */
public interface RawLogSource {
    /**
     * The logged text, or null when nothing was logged.
     */
    ByteString getLogBytes();

    void clearLog();
}
