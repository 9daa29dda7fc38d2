/*
 * Each stored report is reachable as a File, plus its name, identifier and string metadata, and
 * remove takes it off the device.
 */
package unnamed;

import java.io.File;
import java.util.Map;

/**
 * A report kept on the device: its file, the id its name carries and its metadata.
 */
public interface ReportFile {
    File getFile();

    String getFileName();

    String getIdentifier();

    Map<String, String> getMetadata();

    boolean remove();
}
