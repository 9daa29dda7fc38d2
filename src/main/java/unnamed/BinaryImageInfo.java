/*
 * Public-field holder for a binary image's base address, size, path and build ID.
 */
package unnamed;

public class BinaryImageInfo {
    public long baseAddress;
    public long size;
    public String imagePath;
    public String buildId;
}
