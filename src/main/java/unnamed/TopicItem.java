/*
 * Gson fills these public fields from JSON; the alternate names are accepted on reading only, and
 * absent keys leave 0 or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A topic (an activity songs can be published into), read by plain Gson.
 */
public class TopicItem {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "desc", alternate = {"description"})
    public String desc;
    @SerializedName(value = "photo", alternate = {"photoUrl"})
    public String photoUrl;
    @SerializedName(value = "thumb", alternate = {"thumbUrl", "small_photo"})
    public String thumbUrl;
}
