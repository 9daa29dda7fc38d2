/*
 * Holds a social profile plus its tokens and converts it in both directions. The parse methods
 * copy fields from a platform's JSON into a given SocialUser and return that same object. toMap
 * flattens one into sorted string parameters.
 */
package unnamed;

import android.util.Log;

import java.util.TreeMap;
import com.google.gson.JsonObject;

public class SocialUser {
    private static final String tag = SocialUser.class.getSimpleName();
    public String avatar;
    public String name;
    public String location;
    public String description;
    public String gender;
    public String verified;
    public String verifiedReason;
    public String refreshToken = "";
    public String accessToken;
    public String pid;
    public Platform platform;
    public int expiresIn = 0;

    public static SocialUser parseWeiboUser(SocialUser user, JsonObject json){
        // No exception handling here: a missing key makes get() return null and the call throw,
        // leaving the fields set so far in place.
        user.avatar = json.get("profile_image_url").getAsString();
        user.name = json.get("name").getAsString();
        user.location = json.get("location").getAsString();
        user.description = json.get("description").getAsString();
        // Any gender other than "m" maps to "female"; verified is "no" only for the exact string
        // "false".
        user.gender = json.get("gender").getAsString().equals("m") ? "male" : "female";
        user.verified = json.get("verified").getAsString().equals("false") ? "no" : "yes";
        user.verifiedReason = json.get("verified_reason").getAsString();
        user.platform = Platform.weibo;

        return user;
    }

    public static SocialUser parseWechatUser(SocialUser user, JsonObject json){
        Log.d(tag, "json is: " + json.toString());
        // Errors are logged and swallowed, so a partly filled user is still returned, e.g. without
        // a platform if "city" is missing.
        try{
            user.avatar = json.has("headimgurl") ? json.get("headimgurl").getAsString() : "";
            user.name = json.get("nickname").getAsString();
            user.location = json.get("province").getAsString() + " " + json.get("city").getAsString();
            user.description = "";
            // Only "1" maps to "male"; any other value, including "0", becomes "female".
            user.gender = json.get("sex").getAsString().equals("1") ? "male" : "female";
            user.verified = "no";
            user.verifiedReason = "";
            user.platform = Platform.wechat;
        } catch (Exception e){
            ExceptionLogger.logException(e);
            e.printStackTrace();
        }

        return user;
    }

    public static SocialUser parseQqUser(SocialUser user, JsonObject json){
        Log.d(tag, "json is: " + json.toString());
        try{
            user.avatar = json.has("figureurl_qq_2") ? json.get("figureurl_qq_2").getAsString() : "";
            user.name = json.get("nickname").getAsString();
            user.location = json.get("province").getAsString() + " " + json.get("city").getAsString();
            user.description = "";
            // Only an exact match with the fixed string gives "male"; any other value gives
            // "female".
            user.gender = json.get("gender").getAsString().equals("\u7537") ? "male" : "female";
            user.verified = "no";
            user.verifiedReason = "";
            user.platform = Platform.qq;
        } catch (Exception e){
            ExceptionLogger.logException(e);
            e.printStackTrace();
        }

        return user;
    }

    public static TreeMap<String, String> toMap(SocialUser user){
        // TreeMap keeps the keys in alphabetical order. Values may be null, but a null platform
        // throws on platform.key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("name", user.name);
        params.put("avatar", user.avatar);
        params.put("location", user.location);
        params.put("description", user.description);
        params.put("gender", user.gender);
        params.put("verified", user.verified);
        params.put("verified_reason", user.verifiedReason);
        params.put("register_platform", user.platform.key);
        params.put("access_token", user.accessToken);
        // expiresIn is sent as text, "0" unless set.
        params.put("expires_in", String.valueOf(user.expiresIn));
        params.put("refresh_token", user.refreshToken);
        params.put("pid", user.pid);
        return  params;
    }
}
