/*
 * Public-field holder for a thread's name, importance and frames, each frame with address, offset,
 * symbol, file and type.
 */
package unnamed;

public class ThreadInfo {
    public static final class FrameInfo {
        public long address;
        public long offset;
        public String symbol;
        public String file;
        public int frameType;
    }

    public String name;
    public int importance;
    public FrameInfo[] frames;
}
