/*
 * Public-field holder for device type, CPU count, memory and disk figures, emulator flag and
 * orientation.
 */
package unnamed;

public class DeviceInfo {
    public int deviceType;
    public int cpuCount;
    public long memoryTotal;
    public long memoryAvailable;
    public long diskTotal;
    public long diskAvailable;
    public boolean emulator;
    public int orientation;
}
