/*
 * Gson-mapped category node with an id, a name read from the JSON key cn, and child entries from
 * children that carry only an id and a cn name.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CategoryNode {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "cn")
    public String name;
    @SerializedName(value = "children")
    public List<CategoryChild> childList;

    public class CategoryChild {
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "cn")
        public String name;
    }
}
