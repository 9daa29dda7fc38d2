/*
 * Gson-mapped banner record: the JSON key info fills the nested BannerInfo with id, photo and
 * description, and jump_url fills url.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BannerModel {
    @SerializedName(value = "info")
    public BannerInfo info;
    @SerializedName(value = "jump_url")
    public String url;

    public class BannerInfo {
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "photo")
        public String photoUri;
        @SerializedName(value = "description")
        public String description;
    }
}
