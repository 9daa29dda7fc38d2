/*
 * Gson-mapped comment with an id, an author, text, the add_time value and the touname name of the
 * user being replied to.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName(value = "id")
    public long id;
    /**
     * This field has no annotation, so Gson matches it to the JSON key user.
     */
    public UserProfile user;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "add_time")
    public long addTime;
    @SerializedName(value = "touname")
    public String replyUserName;
}
