/*
 * Serializable, Gson-mapped song category with an id, a name, a description, a picture URI and
 * subcategories from the children key.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SongCategory implements Serializable {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "description")
    public String description;
    /**
     * This field is read from the JSON key picture.
     */
    @SerializedName(value = "picture")
    public String photoUri;
    @SerializedName(value = "children")
    public List<SongSubCategory> subCategoryList;

    /**
     * The subcategory is also Serializable, because Java serialization of a category needs every
     * listed subcategory to be serializable too.
     */
    public static class SongSubCategory implements Serializable {
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "name")
        public String name;
    }
}
