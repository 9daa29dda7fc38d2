/*
 * Mutable record that pairs an id and a name with a selection flag.
 */
package unnamed;

public class SelectableItem {
    public boolean isSelected;
    public long id;
    public String name;
}
