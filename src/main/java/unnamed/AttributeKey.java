/*
 * Device attributes, each paired with a fixed number that stands for it in the encoded report.
 */
package unnamed;

/**
 * Device attributes a report can carry.
 */
public class AttributeKey {
    /**
     * An attribute with its number in the encoded report.
     */
    public enum AttributeKeyEntry {
        ANDROID_ID(1),
        INSTALLATION_ID(2);

        public final int index;

        AttributeKeyEntry(int index) {
            this.index = index;
        }
    }
}
