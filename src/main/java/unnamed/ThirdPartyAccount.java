/*
 * Gson-mapped linked account with a platform, an access token, a pid and the is_main
 * primary-account flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyAccount {
    @SerializedName(value = "platform")
    public Platform platform;
    /**
     * This field is read from the JSON key access_token.
     */
    @SerializedName(value = "access_token")
    public String token;
    @SerializedName(value = "pid")
    public String pid;
    @SerializedName(value = "is_main")
    public boolean isMainAccount;
}
