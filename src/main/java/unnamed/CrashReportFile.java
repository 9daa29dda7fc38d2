/*
 * Wraps one report file on disk with a metadata map for the ReportFile interface. An empty or
 * missing file gets default metadata added, and remove deletes the file.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class CrashReportFile implements ReportFile {
    private final File file;
    private final Map<String, String> metadata;

    public CrashReportFile(File file) {
        this(file, Collections.emptyMap());
    }

    public CrashReportFile(File file, Map<String, String> metadata) {
        this.file = file;

        this.metadata = new HashMap<>(metadata);
        
        // File.length() is 0 for an empty or absent file. DefaultMetadata values then overwrite
        // any supplied keys with the same name.
        if(this.file.length() == 0l) {
            this.metadata.putAll(DefaultMetadata.VALUES);
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getFileName() {
        return getFile().getName();
    }

    @Override
    public String getIdentifier() {
        String fileName = getFileName();
        // Drops the last extension, e.g. "abc.cls" gives "abc"; a name without a dot makes
        // substring(0, -1) throw.
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    @Override
    public Map<String, String> getMetadata() {
        return Collections.unmodifiableMap(metadata);
    }

    @Override
    public boolean remove() {
        LogProvider.getLogger().debug("Fabric", "Removing report at " + file.getPath());
        return file.delete();
    }
}
