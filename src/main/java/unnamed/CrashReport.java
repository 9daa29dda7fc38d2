/*
 * Public-field container for a report's header, timestamp, threads, binary images, logs and device
 * data.
 */
package unnamed;

public class CrashReport {
    public ReportHeader header;
    public long timestamp;
    public ThreadInfo[] threads;
    public BinaryImageInfo[] binaryImages;
    public LogEntry[] logs;
    public DeviceInfo device;
}
